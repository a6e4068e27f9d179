/*
 * Declares no fields or methods.
 */
package com.belnorex.frame.model.bigemoji;

public class FaceItemModel {
}
