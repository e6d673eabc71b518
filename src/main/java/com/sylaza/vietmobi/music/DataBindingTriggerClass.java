/*
 * Declares an empty public class with no fields or methods.
 */
package com.sylaza.vietmobi.music;

public class DataBindingTriggerClass {
}
