// Stand-in for Tencent IM's V2TIMImageElem: an image element: the local file it was sent from
// and the images the server keeps.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.ImageElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public String getPath() {
        return ((ImageElement) element()).getOriginImageFilePath();
    }

    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        for (ImageElement.Image image : ((ImageElement) element()).getImages()) {
            list.add(new V2TIMImage(image));
        }
        return list;
    }
}
