package com.android.sears.home.models;

/**
 * The validation reply as the Retrofit validation services hand it over: the same model as the
 * sign-up validation tasks read.
 */
public class EmailValidationModel extends com.android.sears.corenative.modals.login.EmailValidationModel {
}
