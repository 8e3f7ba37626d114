/*
 * Runs two to six HTTP request Observables at the same time and hands their results to one
 * callback as a single combined entity. Each overload passes every source through setZipErrorNext,
 * which runs the request on the io scheduler and delivers on the Android main thread. That step
 * also ends the source when the given fragment reaches DESTROY and turns any error into a
 * substitute bean. Observable.zip then joins one item from each source into a Zip2Entity through
 * Zip6Entity, which goes with the fragment and callback to HttpReqHelper.reqHttp. Errors are
 * absorbed per source, so one failed request does not fail the group; its slot just carries the
 * error message.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.zip;

import android.util.Pair;

import com.velvoza.http.bean.ResBaseBean;
import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.exception.HttpReqException;
import com.selsalor.jzgx.patients.common.http.reqHelper.zip.zipResult.Zip2Entity;
import com.selsalor.jzgx.patients.common.http.reqHelper.zip.zipResult.Zip3Entity;
import com.selsalor.jzgx.patients.common.http.reqHelper.zip.zipResult.Zip4Entity;
import com.selsalor.jzgx.patients.common.http.reqHelper.zip.zipResult.Zip5Entity;
import com.selsalor.jzgx.patients.common.http.reqHelper.zip.zipResult.Zip6Entity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Only static overloads, chosen by how many Observables are passed; that count fixes the entity
 * type, e.g. three sources give a Zip3Entity whose getT2ResBean returns the second Observable's
 * bean.
 */
public class HttpReqZipHelper {

    /**
     * 组合2个异步接口
     */
    public static <T1, T2> void reqZipHttpResBean(RxFragment rxFragment,
                                                  Observable<ResBean<T1>> t1Observable,
                                                  Observable<ResBean<T2>> t2Observable,
                                                  HttpReqCallback<Zip2Entity> callback) {
        // Each source gets its own bindUntilEvent transformer and its own new ResBean as
        // substitute, so an error fills only that source's slot. Zip emits once per set holding
        // one item from each source; if any source completes without an item, for example because
        // the fragment reached DESTROY first, no entity is emitted.
        HttpReqHelper.reqHttp(rxFragment,
                Observable
                        .zip(
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t1Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t2Observable, new ResBean<>()),
                                (t1ResBean, t2ResBean) -> {
                                    // All sources deliver on the main thread, so the combiner also
                                    // runs there, once both beans are in; slot order follows
                                    // argument order, t1 coming from the first Observable.
                                    Zip2Entity zipEntity = new Zip2Entity();
                                    zipEntity.setT1ResBean(t1ResBean);
                                    zipEntity.setT2ResBean(t2ResBean);
                                    return zipEntity;
                                }),
                callback);
    }

    /**
     * 组合3个异步接口
     */
    public static <T1, T2, T3> void reqZipHttpResBean(RxFragment rxFragment,
                                                      Observable<ResBean<T1>> t1Observable,
                                                      Observable<ResBean<T2>> t2Observable,
                                                      Observable<ResBean<T3>> t3Observable,
                                                      HttpReqCallback<Zip3Entity> callback) {
        // Same flow as the two-source overload with a third slot; the entity is built only after
        // the slowest of the three requests has delivered, or been replaced by its substitute.
        HttpReqHelper.reqHttp(rxFragment,
                Observable
                        .zip(setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t1Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t2Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t3Observable, new ResBean<>()),
                                (t1ResBean, t2ResBean, t3ResBean) -> {
                                    // Slot n holds the bean from the n-th Observable argument,
                                    // whether real or substituted.
                                    Zip3Entity zipEntity = new Zip3Entity();
                                    zipEntity.setT1ResBean(t1ResBean);
                                    zipEntity.setT2ResBean(t2ResBean);
                                    zipEntity.setT3ResBean(t3ResBean);
                                    return zipEntity;
                                }),
                callback);
    }

    /**
     * 组合4个异步接口
     */
    public static <T1, T2, T3, T4> void reqZipHttpResBean(RxFragment rxFragment,
                                                          Observable<ResBean<T1>> t1Observable,
                                                          Observable<ResBean<T2>> t2Observable,
                                                          Observable<ResBean<T3>> t3Observable,
                                                          Observable<ResBean<T4>> t4Observable,
                                                          HttpReqCallback<Zip4Entity> callback) {
        // Same flow with four sources; each new ResBean is created when this call builds the
        // chain, one per source.
        HttpReqHelper.reqHttp(rxFragment,
                Observable
                        .zip(setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t1Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t2Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t3Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t4Observable, new ResBean<>()),
                                (t1ResBean, t2ResBean, t3ResBean, t4ResBean) -> {
                                    // A slot whose request failed holds a bean with only a header
                                    // errmsg set by this class.
                                    Zip4Entity zipEntity = new Zip4Entity();
                                    zipEntity.setT1ResBean(t1ResBean);
                                    zipEntity.setT2ResBean(t2ResBean);
                                    zipEntity.setT3ResBean(t3ResBean);
                                    zipEntity.setT4ResBean(t4ResBean);
                                    return zipEntity;
                                }),
                callback);
    }

    /**
     * 组合5个异步接口
     */
    public static <T1, T2, T3, T4, T5> void reqZipHttpResBean(RxFragment rxFragment,
                                                              Observable<ResBean<T1>> t1Observable,
                                                              Observable<ResBean<T2>> t2Observable,
                                                              Observable<ResBean<T3>> t3Observable,
                                                              Observable<ResBean<T4>> t4Observable,
                                                              Observable<ResBean<T5>> t5Observable,
                                                              HttpReqCallback<Zip5Entity> callback) {
        // Same flow with five sources; the combined entity waits for all five, so one slow request
        // delays the whole callback.
        HttpReqHelper.reqHttp(rxFragment,
                Observable
                        .zip(setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t1Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t2Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t3Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t4Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t5Observable, new ResBean<>()),
                                (t1ResBean, t2ResBean, t3ResBean, t4ResBean, t5ResBean) -> {
                                    // Five slots filled in argument order; none is null here,
                                    // since failures arrive as substitute beans.
                                    Zip5Entity zipEntity = new Zip5Entity();
                                    zipEntity.setT1ResBean(t1ResBean);
                                    zipEntity.setT2ResBean(t2ResBean);
                                    zipEntity.setT3ResBean(t3ResBean);
                                    zipEntity.setT4ResBean(t4ResBean);
                                    zipEntity.setT5ResBean(t5ResBean);
                                    return zipEntity;
                                }),
                callback);
    }

    /**
     * 组合6个异步接口
     */
    public static <T1, T2, T3, T4, T5, T6> void reqZipHttpResBean(RxFragment rxFragment,
                                                                  Observable<ResBean<T1>> t1Observable,
                                                                  Observable<ResBean<T2>> t2Observable,
                                                                  Observable<ResBean<T3>> t3Observable,
                                                                  Observable<ResBean<T4>> t4Observable,
                                                                  Observable<ResBean<T5>> t5Observable,
                                                                  Observable<ResBean<T6>> t6Observable,
                                                                  HttpReqCallback<Zip6Entity> callback) {
        // Same flow with six sources, the largest group these overloads support; each source still
        // gets its own lifecycle transformer and substitute bean.
        HttpReqHelper.reqHttp(rxFragment,
                Observable
                        .zip(setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t1Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t2Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t3Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t4Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t5Observable, new ResBean<>()),
                                setZipErrorNext(RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY), t6Observable, new ResBean<>()),
                                (t1ResBean, t2ResBean, t3ResBean, t4ResBean, t5ResBean, t6ResBean) -> {
                                    // Six slots filled in argument order, t6 from the last
                                    // Observable before the callback.
                                    Zip6Entity zipEntity = new Zip6Entity();
                                    zipEntity.setT1ResBean(t1ResBean);
                                    zipEntity.setT2ResBean(t2ResBean);
                                    zipEntity.setT3ResBean(t3ResBean);
                                    zipEntity.setT4ResBean(t4ResBean);
                                    zipEntity.setT5ResBean(t5ResBean);
                                    zipEntity.setT6ResBean(t6ResBean);
                                    return zipEntity;
                                }),
                callback);
    }

    /**
     * Prepares one source for zipping: the result emits either the source's own bean or, if the
     * source errors, tResBean with a new header. Java cannot create a T inside this generic
     * method, so the caller supplies the substitute instance. Since observeOn comes before compose
     * and onErrorResumeNext, the lifecycle cut-off, the error handler and the substitute emission
     * all run on the main thread.
     */
    private static <T extends ResBean<?>> Observable<T> setZipErrorNext(LifecycleTransformer<T> lifecycleTransformer, Observable<T> observable, T tResBean) {
        // compose sits before onErrorResumeNext, so upstream errors still reach the handler, while
        // the DESTROY cut-off completes the stream instead of erroring and therefore yields no
        // substitute.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .onErrorResumeNext(throwable -> {
                    // A failed request still yields a bean, carrying the error message in its header
                    Pair result = HttpReqException.parseError(throwable);
                    // A fresh HeaderBean replaces whatever header the substitute held, so errmsg
                    // is the only header field this handler sets.
                    ResBaseBean.HeaderBean header = new ResBaseBean.HeaderBean();
                    // Only the second element of the Pair from parseError is used, cast to String;
                    // the first element is ignored here.
                    header.setErrmsg((String) result.second);
                    tResBean.setHeader(header);

                    // Emitting one item and then completing lets zip treat the failed source like
                    // a successful one that returned a single bean.
                    return Observable.just(tResBean);
                });
    }
}
