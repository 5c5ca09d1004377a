/*
 * Reads and writes profile item values by paths relative to one folder. That folder is either set
 * directly or found once through the subscriber profile by folderPath and then cached. When the
 * folder or the item cannot be found, reads return null and writes are dropped without notice.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.selling.datasource.IDataSource;

/**
 * A {@link IDataSource} which references a profile folder. The item names
 * referenced then are local to this folder.
 */
public class ProfileFolderDataSource implements IDataSource {
    private ISubscriberProfile subscriberProfile;
    private String folderPath;
    private IProfileFolder folder;

    @Override
    public Object getValue(ISpat spat, String itemPath) {
        IProfileItem item = getProfileItem(itemPath);
        if (item != null) {
            return item.getValue(spat);
        }
        return null;
    }

    @Override
    public void setValue(ISpat spat, String itemPath, Object value) {
        IProfileItem item = getProfileItem(itemPath);
        if (item != null) {
            item.setValue(spat, value);
        }
    }

    private IProfileItem getProfileItem(String itemPath) {
        IProfileFolder folder = getProfileFolder();
        if (folder != null) {
            return folder.getItem(itemPath);
        } else {
            return null;
        }
    }

    private IProfileFolder getProfileFolder() {
        if (folder != null) {
            return folder;
        }
        // A lookup that finds nothing, or finds a non-folder, is not cached, so it is retried on
        // the next call. Item paths then follow the found folder's getItem rules.
        IProfileItem item = subscriberProfile.getItem(folderPath);
        if (item == null || !(item instanceof IProfileFolder)) { 
            return null;
        } else {
            return folder = (IProfileFolder) item;
        }
    }
    
    public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
        this.subscriberProfile = subscriberProfile;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setFolder(IProfileFolder folder) {
        this.folder = folder;
    }
}
