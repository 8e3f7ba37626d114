/*
 * Copies the extras of the Intent that started ChatActivity into its annotated fields when route
 * injection runs, matching each field by its extra key. The key "imIdentifier" fills otherImId and
 * "docAvator" fills docAvatar, so the field names and keys differ in those two cases.
 */
package com.selsalor.jzgx.patients.moudle_msg.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class  ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    // getStringExtra returns null for an absent key, so any of these string fields may be null
    // after injection.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The current field value is passed as the default, so a missing "isEnd" extra leaves the
    // field as it was, false on a new instance.
    substitute.isEnd = substitute.getIntent().getBooleanExtra("isEnd", substitute.isEnd);
    substitute.chatName = substitute.getIntent().getStringExtra("chatName");
    substitute.otherImId = substitute.getIntent().getStringExtra("imIdentifier");
    substitute.jobTitle = substitute.getIntent().getStringExtra("jobTitle");
    substitute.hospital = substitute.getIntent().getStringExtra("hospital");
    substitute.docAvatar = substitute.getIntent().getStringExtra("docAvator");
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    substitute.idPerform = substitute.getIntent().getStringExtra("idPerform");
  }
}
