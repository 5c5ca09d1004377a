/*
 * Works out which credentials are needed to assume a configured role for the assets behind a
 * cart's offers. Given an object exposing a service cart, it walks the folder tree from the root
 * and, for every item, asks the access database what each asset in the offer's product bundle
 * requires, merging all answers into one set.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.catalog.access.IAccessDatabase;
import com.pellemex.sprout.catalog.access.IAccessRule;
import com.pellemex.sprout.catalog.access.ICredential;
import com.pellemex.sprout.catalog.access.IRole;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IAssetHandler;

import java.util.LinkedHashSet;
import java.util.Set;

public class CartOfferAccessRule implements IAccessRule {
    private IAccessDatabase accessDatabase;
    private IRole role;

    @Override
    public Set<ICredential> getCredentialsFor(Object obj) {
        final Set<ICredential> credentials = new LinkedHashSet<ICredential>();

        // Objects without a service cart yield an empty set rather than an error.
        if (obj instanceof IHasServiceCart) {
            IHasServiceCart cart = (IHasServiceCart) obj;
            collectCredentials(cart.getServiceCart().getRootCartFolder(), credentials);
        }

        return credentials;
    }

    /**
     * Recurses into subfolders before this folder's items; the LinkedHashSet drops repeated
     * credentials and keeps first-seen order, so a subfolder's credentials come before its
     * parent's items.
     */
    private void collectCredentials(ICartFolder parent, final Set<ICredential> credentials) {
        for (ICartFolder folder : parent.getCartFolders()) {
            collectCredentials(folder, credentials);
        }

        for (ICartItem item : parent.getCartItems()) {
            item.getCatalogOffer().getProductBundle().forEachAsset(new IAssetHandler() {
                @Override
                public void handleAsset(IAsset asset) {
                    credentials.addAll(accessDatabase.getRequiredCredentialsToAssumeRole(role, asset));
                }
            });
        }

        // Selection folders also count their possible items, so the set covers any choice that
        // could be made there; selected items are seen twice, but the set absorbs the repeat.
        if (parent instanceof ISelectionCartFolder) {
            for (ICartItem item : ((ISelectionCartFolder) parent).getPossibleCartItems()) {
                item.getCatalogOffer().getProductBundle().forEachAsset(new IAssetHandler() {
                    @Override
                    public void handleAsset(IAsset asset) {
                        credentials.addAll(accessDatabase.getRequiredCredentialsToAssumeRole(role, asset));
                    }
                });
            }
        }
    }

    /**
     * The database and role must both be set before getCredentialsFor runs on a cart with items.
     */
    public void setAccessDatabase(IAccessDatabase accessDatabase) {
        this.accessDatabase = accessDatabase;
    }

    public void setRole(IRole role) {
        this.role = role;
    }
}
