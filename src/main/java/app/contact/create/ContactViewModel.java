/*
 * Passes both constructor arguments unchanged to BaseViewModel and adds no state or behaviour of
 * its own.
 */
package app.contact.create;

import app.settings.AppSettings;
import app.ui.base.BaseViewModel;
import app.marker.Marker;

public class ContactViewModel extends BaseViewModel<Object>
{
    public ContactViewModel(AppSettings appSettings, Marker resourceDataSource)
    {
        super(appSettings, resourceDataSource);
    }
}
