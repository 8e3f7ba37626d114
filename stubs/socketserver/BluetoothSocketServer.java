// Stand-in for the Bluetooth blood-pressure sync server (HttpInterface.BLUETOOTH_SOCKET_URL, port
// BLUETOOTH_SOCKET_PORT), which can't be had here. A TCP server on a loopback port that takes what
// common.utils.TcpClientUtils sends: "BLUETOOTH_HYPER" followed by one JSON object (SocketBluetoothVo:
// cdBdMd, cdTet, historyRecords, totalCount) with no delimiter. It files each record as a reading
// of its patient in the backend stand-in's "bloodPressures" (the collection the blood-pressure
// calls answer from; a record already filed, by medicalRecordId, is not filed twice), then answers
// "OK <count>": any answer tells the app the records arrived, so it deletes its copies. A message
// that is not of this form is closed without an answer, and the app keeps its records.
package socketserver;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

public final class BluetoothSocketServer {
    static final String PREFIX = "BLUETOOTH_HYPER";
    static final String PRESSURES = "bloodPressures";
    /** resourceScr of a reading from a home meter (1 is typed in, 4 a smart terminal). */
    static final int FROM_HOME_METER = 2;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static BluetoothSocketServer running;

    private final Backend backend;
    private final ServerSocket server;

    private BluetoothSocketServer(int port, Backend backend) throws IOException {
        this.backend = backend;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::accept, "bluetooth-socket-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server once on a loopback port, filing readings in the backend; or returns the one running. */
    public static synchronized BluetoothSocketServer start(int port, Backend backend) {
        if (running == null) {
            try {
                running = new BluetoothSocketServer(port, backend);
            } catch (IOException e) {
                throw new IllegalStateException("socket stand-in could not start on port " + port, e);
            }
        }
        return running;
    }

    /** Stops the server: the app's next upload fails to connect. */
    public static synchronized void stop() {
        if (running != null) {
            try {
                running.server.close();
            } catch (IOException ignored) {
                // closed already
            }
            running = null;
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "bluetooth-socket-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            byte[] prefix = in.readNBytes(PREFIX.length());
            if (!Arrays.equals(prefix, PREFIX.getBytes(StandardCharsets.US_ASCII))) {
                return;
            }
            // The JSON has no end mark but its own closing brace: read exactly one value.
            JsonElement message = JsonParser.parseReader(new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            int count = file(message.getAsJsonObject());
            OutputStream out = s.getOutputStream();
            out.write(("OK " + count).getBytes(StandardCharsets.US_ASCII));
            out.flush();
        } catch (RuntimeException | IOException e) {
            System.err.println("socket stand-in: message refused: " + e);
        }
    }

    /** Files the records as readings; returns how many records came. */
    private int file(JsonObject message) {
        if (!message.has("historyRecords") || !message.get("historyRecords").isJsonArray()) {
            return 0;
        }
        int count = 0;
        synchronized (backend) {
            for (JsonElement element : message.getAsJsonArray("historyRecords")) {
                JsonObject record = element.getAsJsonObject();
                count++;
                String id = Store.text(record, "medicalRecordId");
                if (id != null && backend.store.find(PRESSURES, "medicalRecordId", id) != null) {
                    continue;
                }
                JsonObject reading = reading(record);
                if (reading != null) {
                    backend.store.add(PRESSURES, reading);
                    reading.addProperty("idIndex", Store.text(reading, "id"));
                }
            }
        }
        return count;
    }

    /** A record as a reading, in the fields the blood-pressure calls keep; null when its values are not numbers. */
    private static JsonObject reading(JsonObject record) {
        int high, low, rate;
        try {
            high = Integer.parseInt(Store.text(record, "systolicPressure"));
            low = Integer.parseInt(Store.text(record, "diastolicPressure"));
            String pulse = Store.text(record, "pulse");
            rate = pulse == null || !pulse.matches("\\d+") ? 0 : Integer.parseInt(pulse);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(Store.text(record, "time"), TIME);
        } catch (RuntimeException e) {
            // A meter without a clock: the time it arrived.
            time = LocalDateTime.now();
        }
        JsonObject reading = new JsonObject();
        reading.addProperty("idPern", Store.text(record, "idPern"));
        reading.addProperty("idAccount", Store.text(record, "idAccount"));
        reading.addProperty("resourceScr", FROM_HOME_METER);
        reading.addProperty("measureDate", time.toLocalDate().toString());
        reading.addProperty("measureTime", time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        reading.addProperty("high", high);
        reading.addProperty("low", low);
        reading.addProperty("rate", rate);
        reading.addProperty("deviceCode", Store.text(record, "deviceCode"));
        reading.addProperty("medicalRecordId", Store.text(record, "medicalRecordId"));
        return reading;
    }
}
