/*
 * Declares the Retrofit calls used for sealing: querying an authorisation or seal, uploading
 * multipart files, submitting an authorisation and reporting a remaining count. Every call takes
 * its full address through @Url and returns the raw response body as a String Observable, so
 * callers parse the JSON themselves.
 */
package com.lorsalia.sdk.net.retrofit.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SealApi {

    @GET
    Observable<String> queryAuth(@Url String url, @Query("authId") String authId);

    @GET
    Observable<String> querySeal(@Url String url, @Query("businessId") String businessId, @Query("deviceNo") String deviceNo,
                        @Query("account") String account, @Query("sealId") String sealId);

    /**
     * Each map key is used as a part name and each RequestBody as that part's content, so a
     * ProgressRequestBody can be passed here to report upload progress.
     */
    @Multipart
    @POST
    Observable<String> uploadParts(@Url String url, @PartMap Map<String, RequestBody> partMap);

    @FormUrlEncoded
    @POST
    Observable<String> submitAuth(@Url String url, @Field("businessId") String businessId, @Field("sealAuthId") String sealAuthId);

    @FormUrlEncoded
    @POST
    Observable<String> updateLeftCount(@Url String url, @Field("sealAuthId") String sealAuthId, @Field("leftCount") int leftCount);
}
