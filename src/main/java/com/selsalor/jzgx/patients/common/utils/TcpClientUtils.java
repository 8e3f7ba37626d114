/*
 * Sends a JSON history payload to a TCP server on a background thread and clears local
 * socket-Bluetooth records when the server replies. startClient first parses the payload and
 * stores the last history entry and the entry count in Globe. It then opens or reuses the static
 * socket, writes the payload with the BLUETOOTH_HYPER prefix and waits for one read. If any bytes
 * arrive, it deletes all SocketBluetoothManage records and posts MessageEvent 228. The finally
 * block closes the socket and resets it, so a later call normally opens a new connection.
 */
package com.selsalor.jzgx.patients.common.utils;

import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.db.SocketBluetoothManage;
import com.selsalor.jzgx.patients.common.entity.HistoryRecordsBeanVo;
import com.selsalor.jzgx.patients.common.entity.SocketBluetoothVo;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;

public class TcpClientUtils {

    /**
     * Shared by all calls and threads; set to null again after each exchange.
     */
    public static Socket socket;

    /**
     * 启动客户端
     */
    public static void startClient(final String host, final int port, String historyVos, final TcpListener tcpListener) {

        // A null host returns before parsing, so the Globe values keep their previous contents.
        if (host == null) {
            return;
        }

        // historyVos is parsed as SocketBluetoothVo, and only its historyRecords list is used.
        List<HistoryRecordsBeanVo> historyRecordsBeans = GsonUtils.getInstance().formJson(historyVos, SocketBluetoothVo.class).historyRecords;
        // Example: with three records, historyVo becomes the third and historyNum becomes 3. A
        // null or empty list gives null and 0.
        HistoryRecordsBeanVo lastHistoryRecordsBeans = EmptyUtils.isEmpty(historyRecordsBeans) ? null : historyRecordsBeans.get(historyRecordsBeans.size() - 1);

        Globe.historyVo = lastHistoryRecordsBeans != null ? lastHistoryRecordsBeans : null;
        Globe.historyNum = historyRecordsBeans != null ? historyRecordsBeans.size() : 0;

        // The payload sent is the fixed prefix followed directly by the raw JSON, with no
        // delimiter or line end.
        final String msg = "BLUETOOTH_HYPER" + historyVos;
        Loger.i("msg==" + msg);
        Loger.i("Globe.historyNum==" + Globe.historyNum);
        Loger.i("Globe.historyVo==" + GsonUtils.getInstance().toJson(Globe.historyVo));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null) {
                        socket = new Socket(host, port);
                    }
                    PrintWriter writer = new PrintWriter(socket.getOutputStream());

                    socket.getOutputStream().write(msg.getBytes());
                    socket.getOutputStream().flush();

                    InputStream is = socket.getInputStream();//获取一个输入流，接收服务端的信息
                    // successful fires after the write but before any reply is read, so it signals
                    // a sent message, not an acknowledgement.
                    if (tcpListener != null) tcpListener.successful();
                    byte[] buf = new byte[1024];
                    // One blocking read of up to 1024 bytes. Its content is not inspected, and any
                    // data counts as a reply. A result of -1 means the server closed without
                    // replying, and local records are kept.
                    int read = is.read(buf);
                    if (read != -1) {
                        SocketBluetoothManage.deleteAll();
                        //发送通知，更新数据
                        EventBusUtils.post(new MessageEvent(228));
                    }
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors in connect, write or read end up here. An exception thrown by the
                    // successful callback also leads to failure.
                    if (tcpListener != null) tcpListener.failure();
                } finally {
                    try {
                        if (socket != null) socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared so the next startClient creates a new socket instead of reusing a
                    // closed one.
                    socket = null;
                }
            }
        }).start();
    }

    public interface TcpListener {
        void successful();

        void failure();
    }

}
