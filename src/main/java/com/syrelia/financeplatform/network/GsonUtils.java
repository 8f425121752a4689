/*
 * Keeps one lazily created GsonBuilder shared by the whole app, so type adapters registered
 * through registerTypeAdapter shape every Gson built afterwards.
 */
package com.syrelia.financeplatform.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {
    private static GsonBuilder gsonBuilder;

    public static Gson getGson(){
        // Each call builds a new Gson from the shared builder, so instances created before a later
        // registration do not see that adapter.
        return getGsonBuilder().create();
    }

    public static void registerTypeAdapter(Type type,Object typeAdapter){
        getGsonBuilder().registerTypeAdapter(type,typeAdapter);
    }

    private static GsonBuilder getGsonBuilder(){
        if (gsonBuilder==null){
            gsonBuilder=new GsonBuilder();
        }
        return gsonBuilder;
    }

}
