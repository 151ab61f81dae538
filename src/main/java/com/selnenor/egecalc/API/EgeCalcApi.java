/*
 * Declares the Retrofit service interfaces for talking to the server. Each interface has one
 * endpoint method that Retrofit turns into an HTTP GET. Every method except getAllUn takes a
 * single string, and Retrofit places that string into a segment of the request path. So any data
 * sent to the server travels in the URL, even for the endpoints named post or creat. Read
 * endpoints return model classes, while the comment, rating and user creation endpoints answer
 * with an Info status message.
 */
package com.selnenor.egecalc.API;

import com.selnenor.egecalc.API.StructClass.AboutUnivers;
import com.selnenor.egecalc.API.StructClass.Comment;
import com.selnenor.egecalc.API.StructClass.Info;
import com.selnenor.egecalc.API.StructClass.ListForEge;
import com.selnenor.egecalc.API.StructClass.Raiting;
import com.selnenor.egecalc.API.StructClass.Speciality;
import com.selnenor.egecalc.Data.Univers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class EgeCalcApi {
    //Interfaces
    public interface getAbout{
        /**
         * Retrofit replaces {user} with the argument and URL-encodes it, so the whole value must
         * fit into one path segment.
         */
        @GET("/getAbout/{user}")
        Call<AboutUnivers> About(@Path("user") String user);
    }

    public interface getBall{
        @GET("/getRaitOfBall/{list}")
        Call<ArrayList<ListForEge>> getBall(@Path("list") String list);
    }

    public interface  getComm {
        @GET("/getComments/{comm}")
        Call<List<Comment>> getComm(@Path("comm") String comm);
    }

    public interface getRait {
        @GET("/getRait/{rait}")
        Call<Raiting> getRait(@Path("rait") String rait);
    }

    public interface getSpec {
        @GET("/getSpec/{comm}")
        Call<List<Speciality>> getSp(@Path("comm") String comm);
    }

    public interface getUniv {
        /**
         * Takes no argument; the trailing slash is part of the requested path.
         */
        @GET("/getUniv/")
        Call<List<Univers>> getAllUn();

    }

    public interface getUser {
        @GET("/getUser/{user}")
        Call<Info> CurrUser(@Path("user") String user);
    }

    public interface postComm{
        /**
         * The comment payload is carried as a path segment of a GET, and the reply is an Info
         * whose text reports the outcome.
         */
        @GET("/postComment/{comm}")
        Call<Info> creatComm(@Path("comm") String comm);
    }



    public interface postRait{
        @GET("/creatRait/{rait}")
        Call<Info> creatRait(@Path("rait") String rait);
    }

    public interface postUser{
        @GET("/postUser/{user}")
        Call<Info> Registr(@Path("user") String user);
    }
}
