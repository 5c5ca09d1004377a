/*
 * Asks a remote event service for a personalized message and turns the reply into a banner. Each
 * call builds a fresh PontisRequester from the configured credentials, the request's customer id
 * and a category. It reports a portal event, sends it, and if that succeeds wraps the first
 * returned message text in a response with the fixed image name default.jpg. It returns null when
 * sending fails or no message comes back.
 */
package com.pellemex.sprout.banner.personalization.pontis;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.io.IBannerResponse;
import com.pellemex.sprout.banner.io.SimpleBannerResponse;
import com.pellemex.sprout.banner.personalization.IBannerDispenser;

import java.util.Date;
import java.util.Vector;

public class PontisAPIBannerDispenser implements IBannerDispenser {

    private String apiURL;
    private String apiUsername;
    private String apiPassword;
    private boolean apiPrints;
    private String defaultCategory;

    @Override
    public IBannerResponse dispenseBanner(IBannerRequest bannerRequest) {
        // A new requester per call keeps the errors and response of one request separate from any
        // other.
        PontisRequester pr = new PontisRequester();
        pr.setMethodUrl(apiURL);
        pr.setUsername(apiUsername);
        pr.setPassword(apiPassword);
        pr.setPrints(apiPrints);
        pr.setTimeStamp(new Date());
        pr.setSubscriberId(bannerRequest.getCustomerId());
        pr.setEventType("PortalEventDataCP");
        // The request's category parameter wins; defaultCategory is used only when that parameter
        // is null.
        pr.setCategoryId(bannerRequest.getParemeter("category") != null? bannerRequest.getParemeter("category") : defaultCategory);
        boolean result = pr.send();
        // send returns false on any transport or parse exception and on a reply without a success
        // status, so all of these yield no banner.
        if (!result) return null;
        PontisResponse response = pr.getResponse();
        Vector<PontisMessage> messages = response.getMessages();
        if (messages.size() > 0) {
            // Only the first message is used and any others are ignored; its theMessage parameter
            // becomes the banner's text parameter.
            PontisMessage message = messages.get(0);
            SimpleBannerResponse banner = new SimpleBannerResponse("default.jpg");
            banner.setParameter("text", message.getParameter("theMessage"));
            return banner;
        } else {
            return null;
        }
    }

    public void setApiURL(String apiURL) {
        this.apiURL = apiURL;
    }

    public void setApiUsername(String apiUsername) {
        this.apiUsername = apiUsername;
    }

    public void setApiPassword(String apiPassword) {
        this.apiPassword = apiPassword;
    }

    public void setApiPrints(boolean apiPrints) {
        this.apiPrints = apiPrints;
    }

    public void setDefaultCategory(String defaultCategory) {
        this.defaultCategory = defaultCategory;
    }
}
