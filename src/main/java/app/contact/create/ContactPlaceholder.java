/*
 * Declares an empty class with no fields or methods.
 */
package app.contact.create;

public class ContactPlaceholder
{
}
