/*
 * Holds the root folder of a profile tree and resolves absolute slash paths against it.
 */
package com.pellemex.sprout.subscriber.profile;

public class SubscriberProfile implements ISubscriberProfile {
    private IProfileFolder rootFolder;

    public IProfileFolder getRootFolder() {
        return rootFolder;
    }

    public void setRootFolder(IProfileFolder rootFolder) {
        this.rootFolder = rootFolder;
        // The root learns its owning profile here, so rootFolder must not be null.
        rootFolder.setSubscriberProfile(this);
    }

    @Override
    public IProfileItem getItem(String path) {
        // "/" yields the root, and "/a/b" hands "a/b" to the root. A path without a leading slash
        // yields null, and an empty path fails on charAt.
        if (path.equals("/"))
            return rootFolder;

        if (path.charAt(0) == '/')
            return rootFolder.getItem(path.substring(1));

        return null;
    }
}
