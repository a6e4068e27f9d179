/*
 * Declares no fields or methods; only the type exists.
 */
package com.belnorex.frame.model;

public class RecGiftDo {
}
