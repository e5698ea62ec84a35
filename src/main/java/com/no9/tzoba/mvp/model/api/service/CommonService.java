/*
 * Empty interface that declares no constants or methods.
 */
package com.no9.tzoba.mvp.model.api.service;

public interface CommonService {
}
