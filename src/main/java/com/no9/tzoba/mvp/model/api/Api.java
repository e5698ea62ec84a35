/*
 * Two string constants: a server domain and a request-result code.
 */
package com.no9.tzoba.mvp.model.api;

public interface Api {
   String APP_DOMAIN = "http://192.168.1.123:9090";
   String RequestSuccess = "0";

}
