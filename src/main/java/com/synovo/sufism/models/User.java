/*
 * A model type with no fields or methods, so its instances carry no data.
 */
package com.synovo.sufism.models;

public class User {
}
