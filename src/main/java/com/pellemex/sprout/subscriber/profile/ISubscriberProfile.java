package com.pellemex.sprout.subscriber.profile;

/**
 * Allows to navigate through the subscriber profile using the defined
 * hierarchy of profile items.
 */
public interface ISubscriberProfile {
    /** Root of the tree. */
    IProfileFolder getRootFolder();
    
    /** Finds item by the given path. '/<topLevelFolder>/<secondLevelFolderOrItem>/.... */
    IProfileItem getItem(String path);
}
