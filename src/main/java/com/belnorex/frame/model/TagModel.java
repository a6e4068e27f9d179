/*
 * Empty type with no fields or methods.
 */
package com.belnorex.frame.model;

public class TagModel {
}
