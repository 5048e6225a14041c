/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method is a POST relative to the base
 * URL of whatever Retrofit instance creates the service, and most send their arguments as the form
 * fields named in @Field. Calling a method only builds a Call, and nothing is sent until the
 * caller executes or enqueues it. The Gson converter then turns the reply into the declared type.
 * Paging is driven either by a page number or by a string of already loaded ids sent back to the
 * server.
 */
package com.lorrilio.punjabi.video.status.abc.network;

import com.lorrilio.punjabi.video.status.abc.model.BannerResponse;
import com.lorrilio.punjabi.video.status.abc.model.CategoryResponse;
import com.lorrilio.punjabi.video.status.abc.model.ClipResponse;
import com.lorrilio.punjabi.video.status.abc.model.FeedbackResponse;
import com.lorrilio.punjabi.video.status.abc.model.KeyValueResponse;
import com.lorrilio.punjabi.video.status.abc.model.QuoteResponse;
import com.lorrilio.punjabi.video.status.abc.model.StatusResponse;
import com.lorrilio.punjabi.video.status.abc.model.SuccessResponse;
import com.lorrilio.punjabi.video.status.abc.model.TopicResponse;
import com.lorrilio.punjabi.video.status.abc.model.VideoResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("getVideos")
    Call<VideoResponse> getVideos(@Field("cat_id") String mCategory, @Field("video_loaded_ids") String mPageNo, @Field("sort_by") String key);


    @FormUrlEncoded
    @POST("search")
    Call<VideoResponse> search(@Field("string") String query, @Field("page") String page);


    @FormUrlEncoded
    @POST("getRelatedVideo")
    Call<VideoResponse> getRelatedVideo(@Field("cat_id") String catId, @Field("video_id") String videi_id);

    @POST("getCategories")
    Call<TopicResponse> getCategories();



    @FormUrlEncoded
    @POST("updateDownloadCount")
    Call<Void> updateDownloadCount(@Field("video_id") int videoId);


    @FormUrlEncoded
    @POST("requestVideo")
    Call<StatusResponse> requestVideo(@Field("name") String name, @Field("email") String eMail, @Field("title") String title);

    @FormUrlEncoded
    @POST("feedback")
    Call<FeedbackResponse> sendFeedback(@Field("name") String name, @Field("email") String eMail, @Field("message") String message);


    /*Quotes*/
    @POST("categories")
    Call<BannerResponse> getQuoteCategories();

    @FormUrlEncoded
    @POST("get-status-categories")
    Call<CategoryResponse> getStatusCategories(@Field("language") String Language);

    @FormUrlEncoded
    @POST("get-status")
    Call<QuoteResponse> getStatus(@Field("cat_id") int catId, @Field("status_ids") String statusLoadedList, @Field("device_id") String deviceId, @Field("language") String language);

    @FormUrlEncoded
    @POST("get-liked-status")
    Call<QuoteResponse> getLikedStatus(@Field("device_id") String deviceId, @Field("page") int page, @Field("language") String languae);

    @FormUrlEncoded
    @POST("like-unlike-status")
    Call<Void> setLikeStatus(@Field("quote_id") int quoteId, @Field("device_id") String device_id, @Field("flag") int flag, @Field("language") String lang);

    @FormUrlEncoded
    @POST("get-status-languages")
    Call<KeyValueResponse> getStatusLanguages(@Field("without") String without);









    /*punjabi dps */

    @POST("get-punjabi-dp-categories")
    Call<BannerResponse> getPunjabiDpCategories();

    /**
     * dp_ids carries the caller's list of already loaded items instead of a page number, unlike
     * getLikedPunjabiDp below.
     */
    @FormUrlEncoded
    @POST("get-punjabi-dp")
    Call<ClipResponse> getPunjabiDp(@Field("cat_id") int catId, @Field("dp_ids") String dpLoadedList, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("get-liked-punjabi-dp")
    Call<ClipResponse> getLikedPunjabiDp(@Field("page") int nextPage, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("like-unlike-punjabi-dp")
    Call<Object> likeUnlikePunjabiDp(@Field("quote_id") String quoteId, @Field("flag") int flag, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("is-punjabi-dp-liked")
    Call<SuccessResponse> isPunjabiDpLiked(@Field("quote_id") int quoteId, @Field("device_id") String deviceId);




    /*Shayari*/
    @FormUrlEncoded
    @POST("quotes")
    Call<ClipResponse> getQuotes(
            @Field("cat_id") int mCategory,
            @Field("quote_ids") String ids,
            @Field("device_id") String deviceId);


    @FormUrlEncoded
    @POST("like-unlike-quote")
    Call<Object> likeUnlikeQuote(@Field("quote_id") String quoteId, @Field("flag") int flag, @Field("device_id") String deviceId);









    /*Is Quote Liked*/
    @FormUrlEncoded
    @POST("is-quote-liked")
    Call<SuccessResponse> isQuoteLiked(@Field("quote_id") int quoteId, @Field("device_id") String deviceId);











    /* Liked Shayari List */
    @FormUrlEncoded
    @POST("liked-quotes")
    Call<ClipResponse> getLikedQuotes(@Field("page") int nextPage, @Field("device_id") String deviceId, @Field("type") String statusAllQuotes);

    /**
     * Sends exactly the same request as getLikedQuotes, to the same path with the same fields.
     */
    @FormUrlEncoded
    @POST("liked-quotes")
    Call<ClipResponse> getLikedQuotesList(@Field("page") int nextPage, @Field("device_id") String deviceId, @Field("type") String statusAllQuotes);










    /**
     * Identical in path and fields to getQuotes, so both build the same request.
     */
    @FormUrlEncoded
    @POST("quotes")
    Call<ClipResponse> getQuoteList(
            @Field("cat_id") int mCategory,
            @Field("quote_ids") String ids,
            @Field("device_id") String deviceId);

    /**
     * Builds the same request as getPunjabiDp.
     */
    @FormUrlEncoded
    @POST("get-punjabi-dp")
    Call<ClipResponse> getPunjabiDpList(
            @Field("cat_id") int mCategory,
            @Field("dp_ids") String ids,
            @Field("device_id") String deviceId);
}
