/*
 * Declares the Retrofit endpoints for stock quotes, the watchlist and analyst actions, and every
 * one is a POST. Most send form fields from a map that the caller builds and return an RxJava
 * Observable. That Observable parses the reply into an HQResponse, XResponse or SResponse wrapper.
 * getKline and getTime instead return a raw Call<ResponseBody>, which the caller must run and
 * parse itself.
 */
package com.syrelia.financeplatform;

import com.syrelia.financeplatform.bean.DataDaoBean;
import com.syrelia.financeplatform.bean.Table;
import com.syrelia.financeplatform.bean.TimeReq;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.network.HQResponse;
import com.syrelia.financeplatform.network.SResponse;
import com.syrelia.financeplatform.network.XResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IService {

    @FormUrlEncoded
    @POST("stock/THS_DataPools")
    Observable<HQResponse<List<DataDaoBean>>> THS_DataPools_Industry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("stock/THS_HistoryQuotes")
    Call<ResponseBody> getKline(@FieldMap Map<String, String> params);

    /**
     * The map is typed Map<String, Object> here, unlike the String maps elsewhere, so each value
     * is turned into a string when the form field is written.
     */
    @FormUrlEncoded
    @POST("stock/THS_RealtimeQuotess")
    Observable<HQResponse<Table>> THS_RealtimeQuotess(@FieldMap Map<String, Object> params);

    /**
     * Posts to the same endpoint as THS_RealtimeQuotess, but reads the reply as an XResponse
     * holding a list of Table rather than an HQResponse holding a single Table.
     */
    @FormUrlEncoded
    @POST("stock/THS_RealtimeQuotess")
    Observable<XResponse<List<Table>>> THS_RealtimeQuotessNew(@FieldMap Map<String, Object> params);

    /**
     * Sends the whole TimeReq object as the request body instead of form fields, so it is
     * serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("stock/THS_HighFrequenceSequence")
    Call<ResponseBody> getTime(@Body TimeReq timeReq);

    @FormUrlEncoded
    @POST("stock/winnersList")
    Observable<HQResponse<List<ZiXuanBean>>> winnersList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("analyst/insertGrade")
    Observable<XResponse> insertGrade(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("analyst/queryOptional")
    Observable<SResponse<ZiXuanBean>> queryOptional(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("analyst/addOptional")
    Observable<XResponse> addOptional(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("stock/showOptional")
    Observable<SResponse<List<ZiXuanBean>>> showOptional(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("analyst/tags")
    Observable<XResponse> tags(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("analyst/unsubscribe")
    Observable<SResponse> unsubscribe(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("analyst/insertFeedBackInfo")
    Observable<XResponse> feedback_add(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("analyst/praiseNum")
    Observable<SResponse> praiseNum(@FieldMap Map<String, String> params);
}
