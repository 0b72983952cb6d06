/*
 * Declares the Retrofit endpoints the networking layer calls; Retrofit generates the
 * implementation, and every method returns an RxJava 1 Observable of the raw response, a String
 * for all but the download, which yields a ResponseBody. Relative paths are passed as one to six
 * separate @Path segments, and every method but the download also takes a @QueryMap, POST
 * included. Overloads differ only in segment count, so a caller picks the one matching the number
 * of slash-separated parts in its path. The Retrofit instance needs an RxJava call adapter and a
 * converter that can produce String for these signatures to work.
 */
package com.dt.medical.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface NetService {

    /**
     * 1.网络请求：get
     */
    @GET("{f_url}")
    Observable<String> executeGet(@Path("f_url") String f_url, @QueryMap Map<String, Object> parms);

    /**
     * Java chooses among these overloads by argument count, so declaration order does not matter;
     * this one needs exactly six path strings.
     */
    @GET("{f_url}/{s_url}/{t_url}/{fo_url}/{fi_url}/{si_url}")
    Observable<String> executeGet(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                  @Path("t_url") String t_url, @Path("fo_url") String fo_url,
                                  @Path("fi_url") String fi_url, @Path("si_url") String si_url, @QueryMap Map<String, Object> parms);


    @GET("{f_url}/{s_url}")
    Observable<String> executeGet(@Path("f_url") String f_url, @Path("s_url") String s_url, @QueryMap Map<String, Object> parms);

    @GET("{f_url}/{s_url}/{t_url}")
    Observable<String> executeGet(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                  @Path("t_url") String t_url, @QueryMap Map<String, Object> parms);

    @GET("{f_url}/{s_url}/{t_url}/{fo_url}")
    Observable<String> executeGet(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                  @Path("t_url") String t_url, @Path("fo_url") String fo_url, @QueryMap Map<String, Object> parms);

    @GET("{f_url}/{s_url}/{t_url}/{fo_url}/{fi_url}")
    Observable<String> executeGet(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                  @Path("t_url") String t_url, @Path("fo_url") String fo_url,
                                  @Path("fi_url") String fi_url, @QueryMap Map<String, Object> parms);
    /**
     * 全路径的请求
     * Get文件下载（包括了文件路径和文件名的，只支持单个文件的下载功能，不支持多文件的下载功能）
     */
    @Streaming /*大文件时要加不然会OOM*/
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 2.网络请求：POST
     */
    @POST("{f_url}")
    Observable<String> executePost(@Path("f_url") String f_url, @QueryMap Map<String, Object> parms);


    @POST("{f_url}/{s_url}")
    Observable<String> executePost(@Path("f_url") String f_url, @Path("s_url") String s_url, @QueryMap Map<String, Object> parms);


    @POST("{f_url}/{s_url}/{t_url}")
    Observable<String> executePost(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                    @Path("t_url") String t_url, @QueryMap Map<String, Object> parms);

    @POST("{f_url}/{s_url}/{t_url}/{fo_url}")
    Observable<String> executePost(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                    @Path("t_url") String t_url, @Path("fo_url") String fo_url, @QueryMap Map<String, Object> parms);


    @POST("{f_url}/{s_url}/{t_url}/{fo_url}/{fi_url}")
    Observable<String> executePost(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                    @Path("t_url") String t_url, @Path("fo_url") String fo_url,
                                    @Path("fi_url") String fi_url, @QueryMap Map<String, Object> parms);

    @POST("{f_url}/{s_url}/{t_url}/{fo_url}/{fi_url}/{si_url}")
    Observable<String> executePost(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                   @Path("t_url") String t_url, @Path("fo_url") String fo_url,
                                   @Path("fi_url") String fi_url,@Path("si_url") String si_url,
                                   @QueryMap Map<String, Object> parms);

    /**
     * 3.网络请求：upLoad
     */

    /*通过@Part将文件参数加上,因为文件参数的类型不是平常值类型,所以不用@Field注解*/
    @Multipart
    @POST("{f_url}/{s_url}")
    Observable<String> upLoadIcon(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                    @QueryMap Map<String, Object> parms,
                                    @Part MultipartBody.Part part);


    /**
     * 4.网络请求：json
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("{f_url}/{s_url}")
    Observable<String> executeJson(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                 @QueryMap Map<String, Object> parms,
                                 @Body RequestBody json);

    /**
     * The declared Content-Type overrides the media type of the RequestBody passed in, so the body
     * is labelled application/json whatever it was built with; apart from the extra segment this
     * matches the two-segment form above.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("{f_url}/{s_url}/{t_url}")
    Observable<String> executeJson(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                     @Path("t_url") String t_url,
                                     @QueryMap Map<String, Object> parms,
                                     @Body RequestBody json);

    /**
     * 5.网络请求：WebService
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Accept: text/xml"})//需要添加头
    @POST("{f_url}")
    Observable<String> executeWebService(@Path("f_url") String f_url,
                                             @QueryMap Map<String, Object> parms,
                                             @Body RequestBody xml);

    /**
     * The body is labelled form-urlencoded and the Accept header asks for XML; whatever comes back
     * is emitted unparsed as a String.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Accept: text/xml"})//需要添加头
    @POST("{f_url}/{s_url}")
    Observable<String> executeWebService(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                        @QueryMap Map<String, Object> parms,
                                        @Body RequestBody xml);

    @Headers({"Content-Type: application/x-www-form-urlencoded", "Accept: text/xml"})//需要添加头
    @POST("{f_url}/{s_url}/{t_url}")
    Observable<String> executeWebService(@Path("f_url") String f_url, @Path("s_url") String s_url,
                                         @Path("t_url") String t_url,
                                         @QueryMap Map<String, Object> parms,
                                         @Body RequestBody xml);

}
