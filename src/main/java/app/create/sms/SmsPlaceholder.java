/*
 * Declares an empty public class with no fields or methods.
 */
package app.create.sms;

public class SmsPlaceholder {
}
