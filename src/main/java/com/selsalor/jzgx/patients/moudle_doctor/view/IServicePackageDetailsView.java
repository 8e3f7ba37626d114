/*
 * Contract for a service-package details screen: it receives the whole ServicePackageDetailsEntity
 * and, through separate calls, sharing data, a price string, a goods flag, the protocol text and
 * the spec list.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;

import java.util.List;

public interface IServicePackageDetailsView extends IBaseView {

  void setServicePackageDetails(ServicePackageDetailsEntity data);

  void setSharedData(LoveRecommendEntity.RecordsBean data);

  void setPrice(String price);

  void setHasGroods(boolean hasGroods);

  void setCdProtocol(String cdProtocol);

  void setSvsSpecList(List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> svsSpecVOList);
}
