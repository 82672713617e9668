/*
 * Declares the HTTP endpoints as a Retrofit interface. Most are form-encoded POSTs to PHP scripts
 * covering signup, login, password recovery and mobile changes, plus id-keyed fetches of images,
 * books, updates and live status. getPersons is a POST with no body, and getPlaylist is a GET of
 * playlist items. Each method returns a Call, which sends nothing until it is executed or
 * enqueued.
 */
package com.synovo.sufism.services;

import com.synovo.sufism.models.Book;
import com.synovo.sufism.models.Image;
import com.synovo.sufism.models.Person;
import com.synovo.sufism.models.ServerResponse;
import com.synovo.sufism.models.Update;
import com.synovo.sufism.models.User;
import com.synovo.sufism.models.VideoChecker;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @FormUrlEncoded
    @POST("signup.php")
    Call<ServerResponse> createUser(@Field("name") String name,
                                    @Field("password") String password,
                                    @Field("gender") String gender,
                                    @Field("city") String city,
                                    @Field("phone") String phone);

    @FormUrlEncoded
    @POST("forgotPassword.php")
    Call<ServerResponse> forgotPassword(@Field("email") String email,
                                        @Field("request") String request);

    @FormUrlEncoded
    @POST("login.php")
    Call<User> loginUser(@Field("phone") String phone,
                         @Field("password") String password);

    @FormUrlEncoded
    @POST("updateMobile.php")
    Call<ServerResponse> updateMobile(@Field("newMobile") String newMobile,
                                      @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("verifyMobile.php")
    Call<User> verifyMobile(@Field("email") String email,
                            @Field("mobile") String mobile,
                            @Field("verificationID") String verificationID);

    @POST("getPersons.php")
    Call<List<Person>> getPersons();

    @FormUrlEncoded
    @POST("getImages.php")
    Call<List<Image>> getImages(@Field("id") String id);

    @FormUrlEncoded
    @POST("getBooks.php")
    Call<List<Book>> getBooks(@Field("id") String id);

    @FormUrlEncoded
    @POST("getUpdates.php")
    Call<List<Update>> getUpdates(@Field("id") String id);

    @FormUrlEncoded
    @POST("getLive.php")
    Call<ServerResponse> getLive(@Field("id") String id);

    @GET("playlistItems")
    Call<VideoChecker> getPlaylist(@Query("part") String part,
                                   @Query("playlistId") String playlistId,
                                   @Query("maxResults") String maxResults,
                                   @Query("key") String key);
}
