/*
 * Holds one stored chat message record and rebuilds it as a Tencent IM V2TIMMessage. The content
 * field is a JSON array of elements, each with MsgType and MsgContent. getTIMMessage decodes it
 * with Gson into Content objects and converts each through getTIMElem into an SDK element, writing
 * several SDK fields by reflection through ReflectionUtils. getContent separately yields a
 * one-line preview from the first element using org.json.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.ReflectionUtils;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMsgInfoVo {

    public String id;
    public String content;
    public String msgkey;
    public String msgord;
    public String msgtype;
    public String fuid;
    public String tuid;
    public String idorder;
    public String time;
    public String uids;

    /**
     * Returns a boxed Long from DateUtils.formatStringByLong; getTIMMessage unboxes it for
     * arithmetic.
     */
    public Long getLongTime(){
        return DateUtils.formatStringByLong(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Builds the SDK message in a fixed order: decode elements; set sender, receiver and
     * direction; then status and client time; then the message id; then append elements in array
     * order.
     */
    public V2TIMMessage getTIMMessage() {
        List<Content> list = new Gson().fromJson(content, new TypeToken<List<Content>>() {
        }.getType());

        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        message.setSenderUserID(fuid);
        message.setReceiverUserID(tuid);
        // The message counts as sent by this user when the IM identifier held in CommonApplication
        // equals fuid; TextUtils.equals also treats two nulls as equal.
        message.setIsMessageSender(TextUtils.equals(CommonApplication.imUserIdentifier, fuid));
        // 2: sent successfully
        message.setMessageStatus(2);
        // Integer division by 1000 drops the remainder, e.g. 5,999 becomes 5.
        message.setClientTime(getLongTime()/1000);

        try {
            // The id is written into Message's msgID field by reflection. If the field is missing
            // or inaccessible, the stack trace is printed and the message is still returned
            // without it.
            ReflectionUtils.setField(Message.class,"msgID",message,id);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // A null or empty element list leaves the message with no elements. Otherwise each Content
        // is converted in order, and the result is passed to addElement even for types that
        // getTIMElem maps to null.
        if (!EmptyUtils.isEmpty(list)) {
            for (Content item : list) {
                MessageBaseElement element = getTIMElem(item);
                message.addElement(element);
            }
        }

        return v2TIMMessage;
    }

    /**
     * Image size entry decoded from MsgContent.ImageInfoArray; the capitalized field names are the
     * JSON keys Gson matches. Type selects the slot in getTIMElem: 1 is original, 2 is large,
     * anything else is thumbnail.
     */
    public class ImageInfoArrayVo{
        private long Height;
        private long Width;
        private long Size;
        private String URL;
        private int Type;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        /**
         * Height, width and size are stored as long but returned as int by a narrowing cast, so a
         * value above Integer.MAX_VALUE wraps, e.g. 3,000,000,000 becomes -1,294,967,296.
         */
        public int getHeight() {
            return (int) Height;
        }

        public void setHeight(long height) {
            Height = height;
        }

        public int getWidth() {
            return (int) Width;
        }

        public void setWidth(long width) {
            Width = width;
        }

        public int getSize() {
            return (int) Size;
        }

        public void setSize(long size) {
            Size = size;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }

    /**
     * Maps one decoded Content to an SDK element by MsgType. Sound, custom, image, face and text
     * produce elements. Empty, video, file, location, group-tips and unknown types give null, and
     * a null MsgType matches no branch and also gives null. Every producing branch reads
     * content.MsgContent.
     */
    public MessageBaseElement getTIMElem(Content content) {
        if ("".equals(content.MsgType)) {
            return null;
        } else if ("TIMSoundElem".equals(content.MsgType)) {//语音
            SoundElement soundElement = new SoundElement();
            try {
                // The local file name is the element UUID appended to the SDK's record download
                // directory. The path is set only when that file already exists; otherwise only
                // the download URL set below is available.
                String localPath = TUIKitConstants.RECORD_DOWNLOAD_DIR + content.MsgContent.getUUID();
                if(new File(localPath).exists()){
                    soundElement.setSoundFilePath(localPath);
                }

                // Duration comes from Second, not Duration, and both values are narrowed from long
                // to int.
                soundElement.setSoundDuration((int) content.MsgContent.getSecond());
                soundElement.setSoundFileSize((int) content.MsgContent.getSize());
                // Download flag 2, URL and UUID are written by reflection in this order. A failure
                // stops the remaining writes and prints the trace, and the partly filled element
                // is still returned.
                ReflectionUtils.setField(SoundElement.class, "soundDownloadFlag", soundElement, 2);
                ReflectionUtils.setField(SoundElement.class,"soundDownloadUrl",soundElement,content.MsgContent.getUrl());
                ReflectionUtils.setField(SoundElement.class,"soundUUID",soundElement,content.MsgContent.getUUID());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return soundElement;
        } else if ("TIMCustomElem".equals(content.MsgType)) {//自定义
            CustomElement customElem = new CustomElement();
            // The order id, when present, becomes the extension bytes in the platform default
            // charset; description and data follow from MsgContent.
            if(idorder!=null){
                customElem.setExtension(idorder.getBytes());
            }
            customElem.setDescription(content.MsgContent.getDesc());
            customElem.setData(content.MsgContent.getData().getBytes());
            return customElem;
        } else if ("TIMImageElem".equals(content.MsgType)) {//图片
            ImageElement mElement = new ImageElement();
            // Without ImageInfoArray, the image element is returned empty and imageFormat is not
            // set.
            List<ImageInfoArrayVo> elementArray = content.MsgContent.getImageInfoArray();
            if (elementArray != null) {
                try {
                    // Each entry fills one of three slots. All slots share the single UUID from
                    // MsgContent, and a later entry with the same Type overwrites an earlier one.
                    for (ImageInfoArrayVo element : elementArray) {
                        if (element.getType() == 1) {
                            ReflectionUtils.setField(ImageElement.class, "originImageUUID", mElement, content.MsgContent.getUUID());
                            ReflectionUtils.setField(ImageElement.class, "originImageUrl", mElement, element.getURL());
                            ReflectionUtils.setField(ImageElement.class, "originImageFileSize", mElement, element.getSize());
                            ReflectionUtils.setField(ImageElement.class, "originImageWidth", mElement, element.getWidth());
                            ReflectionUtils.setField(ImageElement.class, "originImageHeight", mElement, element.getHeight());
                        } else if (element.getType() == 2) {
                            ReflectionUtils.setField(ImageElement.class, "largeImageUUID", mElement, content.MsgContent.getUUID());
                            ReflectionUtils.setField(ImageElement.class, "largeImageUrl", mElement, element.getURL());
                            ReflectionUtils.setField(ImageElement.class, "largeImageFileSize", mElement, element.getSize());
                            ReflectionUtils.setField(ImageElement.class, "largeImageWidth", mElement, element.getWidth());
                            ReflectionUtils.setField(ImageElement.class, "largeImageHeight", mElement, element.getHeight());
                        } else {
                            ReflectionUtils.setField(ImageElement.class, "thumbImageUUID", mElement, content.MsgContent.getUUID());
                            ReflectionUtils.setField(ImageElement.class, "thumbImageUrl", mElement, element.getURL());
                            ReflectionUtils.setField(ImageElement.class, "thumbImageFileSize", mElement, element.getSize());
                            ReflectionUtils.setField(ImageElement.class, "thumbImageWidth", mElement, element.getWidth());
                            ReflectionUtils.setField(ImageElement.class, "thumbImageHeight", mElement, element.getHeight());
                        }
                    }
                    // Set after the loop, so a reflection failure inside the loop also skips the
                    // format.
                    ReflectionUtils.setField(ImageElement.class, "imageFormat", mElement, content.MsgContent.getImageFormat());
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return mElement;
        } else if ("TIMVideoElem".equals(content.MsgType)) {//视频
            return null;
        } else if ("TIMFaceElem".equals(content.MsgType)) {//表情
            FaceElement faceElement = new FaceElement();
            // Face data is the Data string's bytes in the default charset. The index stays 0 when
            // neither Index nor index is present, since Gson leaves the int unset.
            faceElement.setFaceData(content.MsgContent.getData().getBytes());
            faceElement.setFaceIndex(content.MsgContent.getIndex());
            return faceElement;
        } else if ("TIMFileElem".equals(content.MsgType)) {//文件
            return null;
        } else if ("TIMLocationElem".equals(content.MsgType)) {//地址
            return null;
        } else if ("TIMGroupTipsElem".equals(content.MsgType)) {//群组
            return null;
        } else if ("TIMTextElem".equals(content.MsgType)) {//文本
            TextElement messageElem = new TextElement();
            // Text comes from the Text or text key, as read by Gson.
            messageElem.setTextContent(content.MsgContent.getText());
            return messageElem;
        } else {
            return null;
        }


    }

    /**
     * Returns "" on a JSON parse error, an empty array or a missing MsgType key.
     */
    private String getMsgType() {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(this.content);
            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object != null) {
                return object.has("MsgType") ? object.getString("MsgType") : "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }


    /**
     * Preview text for the first element only. It matches DocPatChatVo's labels except that custom
     * messages show "[自定义消息]" instead of decoded text, and getMsgType reparses content on every
     * comparison.
     */
    public String getContent() {
        if ("".equals(getMsgType())) {
            return "";
        } else if ("TIMSoundElem".equals(getMsgType())) {//语音
            return "[语音]";
        } else if ("TIMCustomElem".equals(getMsgType())) {//自定义
            return "[自定义消息]";
        } else if ("TIMImageElem".equals(getMsgType())) {//图片
            return "[图片]";
        } else if ("TIMVideoElem".equals(getMsgType())) {//视频
            return "[视频]";
        } else if ("TIMFaceElem".equals(getMsgType())) {//表情
            return "";
        } else if ("TIMFileElem".equals(getMsgType())) {//文件
            return "[文件]";
        } else if ("TIMLocationElem".equals(getMsgType())) {//地址
            return "[地址]";
        } else if ("TIMGroupTipsElem".equals(getMsgType())) {//群组
            return "";
        } else if ("TIMTextElem".equals(getMsgType())) {//文本
            return getTextMsg();
        } else {
            return "";
        }
    }

    /**
     * Returns MsgContent.Text of the first element via org.json, or "" when any level is missing
     * or parsing fails.
     */
    private String getTextMsg() {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(this.content);
            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object != null) {
                if (object.has("MsgContent")) {
                    object = object.getJSONObject("MsgContent");
                    if (object != null) {
                        if (object.has("Text")) {
                            return object.getString("Text");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    private String getMsgContent() {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(this.content);
            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object != null) {
                if (object.has("MsgContent")) {
                    return object.getString("MsgContent");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * Gson target for one element of the content array. MsgContent holds the union of fields used
     * by every element type, and each branch of getTIMElem reads only its own.
     */
    public static class Content {

        public MsgContentVo MsgContent;
        public String MsgType;

        public static class MsgContentVo {
            /**
             * The alternate names let Gson accept both capitalized and lowercase keys, e.g.
             * "Index" or "index". Fields without an annotation, such as UUID, Url, Size and
             * Second, match only their exact capitalized key.
             */
            @SerializedName(alternate = {"index"}, value = "Index")
            private int Index;
            @SerializedName(alternate = {"desc"}, value = "Desc")
            private String Desc;
            private String UUID;
            private int ImageFormat;
            @SerializedName(alternate = {"data"}, value = "Data")
            private String Data;
            @SerializedName(alternate = {"path"}, value = "Path")
            private String Path;
            @SerializedName(alternate = {"ext"}, value = "Ext")
            private String Ext;
            private String Url;
            private long Size;
            @SerializedName(alternate = {"duration"}, value = "Duration")
            private long Duration;
            private long Second;
            private int Download_Flag;

            /**
             * Prefers the UUID key. When it is empty, takes the last path segment of Url after
             * removing backslashes, e.g. "a\/b\/c.png" gives "c.png". An empty Url, or one made
             * only of slashes, gives "" because split drops trailing empty parts.
             */
            public String getUUID() {
                String secUUID = UUID;
                if (!TextUtils.isEmpty(secUUID)) {
                    return secUUID;
                }
                if (TextUtils.isEmpty(Url)) {
                    return "";
                }
                String[] split = Url.replace("\\", "").split("/");
                if (split.length > 0) {
                    String s = split[split.length - 1];
                    return s;
                }
                return "";
            }

            public void setUUID(String UUID) {
                this.UUID = UUID;
            }

            public int getImageFormat() {
                return ImageFormat;
            }

            public void setImageFormat(int imageFormat) {
                ImageFormat = imageFormat;
            }

            private List<ImageInfoArrayVo> ImageInfoArray;

            public List<ImageInfoArrayVo> getImageInfoArray() {
                return ImageInfoArray;
            }

            public void setImageInfoArray(List<ImageInfoArrayVo> imageInfoArray) {
                ImageInfoArray = imageInfoArray;
            }

            public long getDuration() {
                return Duration;
            }

            public int getIndex() {
                return Index;
            }

            public String getPath() {
                return Path;
            }

            public String getExt() {
                return Ext;
            }

            public String getDesc() {
                return Desc;
            }

            public String getData() {
                return Data;
            }

            @SerializedName(alternate = {"text"}, value = "Text")
            private String Text;

            public String getText() {
                return Text;
            }

            public void setText(String text) {
                Text = text;
            }

            public int getDownload_Flag() {
                return Download_Flag;
            }

            public void setDownload_Flag(int download_Flag) {
                Download_Flag = download_Flag;
            }

            public long getSecond() {
                return Second;
            }

            public void setSecond(long second) {
                Second = second;
            }

            public long getSize() {
                return Size;
            }

            public void setSize(long size) {
                Size = size;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                Url = url;
            }
        }
    }

}
