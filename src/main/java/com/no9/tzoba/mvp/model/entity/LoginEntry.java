/*
 * Empty class with no fields or methods.
 */
package com.no9.tzoba.mvp.model.entity;

public class LoginEntry {
}
