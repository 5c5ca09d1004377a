package com.pellemex.sprout.subscriber.service;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * Service that provides access to the methods for reading and updating the data in a subscriber profile.
 */
public interface ISubscriberProfileService {
	
	
	/**
	 * Gets the label of the specified value.
	 * @param sessionId the session
	 * @param path the path of the profile item the label of which will be get.
	 * @return the label of the item.
	 */
    String getItemLabel(String sessionId, String path);

    /**
     * Gets the value of the specified profile item.
	 * @param sessionId the session
     * @param path the path of the profile item the value of which will be get.
     * @return the value of the item.
     */
    public String getItemValue(String sessionId, String path);

    /**
	 * Gets the value of the specified profile item.
	 * @param sessionId the session
     * @param path the path of the profile item the value of which will be get.
     * @return the value of the item.
     */
    public Document getItemValueAsDocument(String sessionId, String path);

    /**
     * Sets the value of the specified profile item.
	 * @param sessionId the session
     * @param path the path of the profile item.
     * @param value the new value to set.
     */
    void setItemValue(String sessionId, String path, String value);

    /**
     * Gets the values of the items in a profile folder. 
	 * @param sessionId the session
     * @param path the path of the folder the values of which will be get.
     * @return a map containing the path to the various items and their values.
     */
    public Map<String, String> getFolderItemsValues(String sessionId, String path);
    
    /**
     * Gets the labels of the items in a profile folder. 
	 * @param sessionId the session
     * @param path the path of the folder the labels of which will be get.
     * @return a map containing the path to the various items and their labels.
     */
    public Map<String, String> getFolderItemsLabels(String sessionId, String path);
    
    /**
     * Sets the values of the items in a profile folder. 
	 * @param sessionId the session
     * @param path the path of the folder the values of which will be set.
	 * @param values a map containing the path to the various items and their values.
     */
    public void setFolderItemsValues(String sessionId, String path, Map<String, String> values);
    
}
