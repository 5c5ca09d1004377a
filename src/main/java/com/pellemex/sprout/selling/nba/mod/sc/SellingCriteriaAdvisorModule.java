/*
 * Builds next actions from per-asset selling criteria as a resumable sequence of steps whose
 * progress is kept in a MyContinuation. Assets come from every locator whose spat criteria match,
 * each paired with its selling criteria. The profile items those criteria depend on form a parent
 * graph, which is levelled and queued. Each call serves one form per level until the queue is
 * empty. Assets are then filtered against the subscriber, and the included ones fill a service
 * cart that is returned as the last action.
 */
package com.pellemex.sprout.selling.nba.mod.sc;

import com.pellemex.sprout.catalog.offer.IAssetSetLocator;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.IAssetHandler;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.ISpatCriteria;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.cart.IHasServiceCart2;
import com.pellemex.sprout.selling.cart.IServiceCartOperator;
import com.pellemex.sprout.selling.cart.ServiceCart;
import com.pellemex.sprout.selling.cart.op.AddToServiceCartOperator;
import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.nba.mod.ContinuationAdvisorModuleBase;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.spat.SellingSpat;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfileItemsCriteria;
import com.pellemex.sprout.subscriber.profile.ProfileItemsForm;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SellingCriteriaAdvisorModule extends ContinuationAdvisorModuleBase {
	/**
	 * Graph node for one profile item. Parents are the items named by the applicability criteria
	 * of the item or of its folders. Level is the depth from the roots, and stays -1 until it is
	 * assigned.
	 */
	public static class ProfileItemState {
		public IProfileItem item;
		public Set<IProfileItem> parents = new LinkedHashSet<IProfileItem>();
		public int level = -1;
	}
	/**
	 * filter stays FILTER_INIT until the post-forms step. sellingCriteria is null when the locator
	 * finds none.
	 */
	public static class AssetState {
		static final int FILTER_INIT = 0;
		static final int FILTER_INCLUDED = 1;
		static final int FILTER_EXCLUDED = 2;
		int filter = FILTER_INIT;
		public IAsset asset;
		public ISubscriberProfileItemsCriteria sellingCriteria;
	}
	/**
	 * step only moves forward through the STEP_ constants, and profileItemStates is a queue that
	 * collectNextFormItems drains from the front.
	 */
	public static class MyContinuation extends Continuation {
		static final int STEP_INIT = 0;
		static final int STEP_ASSETS_LOADED = 1;
		static final int STEP_PROFILE_ITEMS_LOADED = 2;
		static final int STEP_SERVING_FORMS = 3;
		static final int STEP_POST_FORMS = 4;
		static final int STEP_POST_FILTER = 5;
		static final int STEP_POST_CART = 6;
		
		int step = STEP_INIT;
		
		private List<AssetState> assetStates = new LinkedList<AssetState>();
		
		public List<ProfileItemState> profileItemStates = new LinkedList<ProfileItemState>();
		
		public MyContinuation(String owner) {
			super(owner);
		}
		
		public IContinuation createClone() {
			MyContinuation clone = new MyContinuation(owner);
			clone.step = step;
			// Only the lists are copied. The state objects are shared, so filter or level changes
			// show in both copies, but removals from one queue do not.
			clone.assetStates = new LinkedList<AssetState>(assetStates);
			clone.profileItemStates = new LinkedList<ProfileItemState>(profileItemStates);
			return clone;
		}
	}
	
	private IAssetSellingCriteriaForLocator assetSellingCriteriaLocator;
	private IHasServiceCart serviceCartSkeletonProvider;
	/**
	 * When set, this is used instead of serviceCartSkeletonProvider and is given the spat.
	 */
	private IHasServiceCart2 serviceCartSkeletonProvider2;
	private IServiceCartOperator addToCartOperator;
	private Map<ISpatCriteria, IAssetSetLocator> assetSetLocators;
	
	@Override
	protected INextAction getSingleNextAction(final ISellingSpat spat, Object relevancy, IContinuation continuation, IAdvisorTrace trace) {
		final MyContinuation state = (MyContinuation) getOwnContinuation(continuation, MyContinuation.class);
		if (state.step==MyContinuation.STEP_INIT) {
			// Assets reached through two matching entries are not deduplicated, so such an asset
			// gets two AssetStates.
			for (Map.Entry<ISpatCriteria, IAssetSetLocator> entry : assetSetLocators.entrySet()) {
				if (entry.getKey().matches(spat)) {
					entry.getValue().getAssetSet(spat).forEachAsset(new IAssetHandler() {
						public void handleAsset(IAsset asset) {
							AssetState assetState = new AssetState();
							assetState.asset = asset;
							// May be null. Such an asset adds no profile items and is later
							// included without any check.
							assetState.sellingCriteria = assetSellingCriteriaLocator.getSellingCriteria(asset);
							state.assetStates.add(assetState);
						}
					});
				}
			}
			state.step = MyContinuation.STEP_ASSETS_LOADED;
		}
		if (state.step==MyContinuation.STEP_ASSETS_LOADED) {
			
			/*
			 * collect profile items
			 */
			Map<IProfileItem, ProfileItemState> profileItems = new LinkedHashMap<IProfileItem, SellingCriteriaAdvisorModule.ProfileItemState>();
			// All criteria feed one map, so a profile item shared by several assets becomes a
			// single node.
			for (AssetState assetState : state.assetStates) {
				collectProfileItems(spat, assetState.sellingCriteria, profileItems);
			}
			markLevels(profileItems);
			state.profileItemStates.addAll(profileItems.values());
			
			// Sorts by ascending level and then by item path, so roots are queued first. Items
			// that no root reaches keep level -1 and sort ahead of level 0.
			Collections.sort(state.profileItemStates, new Comparator<ProfileItemState>() {
				@Override
				public int compare(ProfileItemState o1, ProfileItemState o2) {
					if (o1.level < o2.level)
						return -1;
					if (o1.level > o2.level)
						return +1;
					return o1.item.getItemPath().compareTo(o2.item.getItemPath());
				}
			});
			
			state.step = MyContinuation.STEP_PROFILE_ITEMS_LOADED;
		}
		
		// This step does nothing and passes straight on within the same call.
		if (state.step==MyContinuation.STEP_PROFILE_ITEMS_LOADED) {
			state.step = MyContinuation.STEP_SERVING_FORMS;
		}
			
		// While applicable items remain, each call returns one form and leaves step unchanged, so
		// a later call with this continuation serves the next batch. Only an empty batch moves on.
		if (state.step==MyContinuation.STEP_SERVING_FORMS) {
			List<IProfileItem> items = collectNextFormItems(state, spat);
			if (items.size() > 0) {
				ProfileItemsForm form = new ProfileItemsForm();
				form.setItems(items);
				form.setSubscriberProfile(spat.getSubcriberProfile());
				return nextActionFactory.createNextAction(spat, form, 1, state, trace);
			}
			state.step = MyContinuation.STEP_POST_FORMS;
		}
		
		if (state.step==MyContinuation.STEP_POST_FORMS) {
			// An asset without criteria is always included. One with criteria is included only if
			// they match the subscriber at this point.
			for (AssetState assetState : state.assetStates) {
				if (assetState.sellingCriteria!= null) {
					if (assetState.sellingCriteria.matches(spat.getSubscriber())) {
						assetState.filter = AssetState.FILTER_INCLUDED;
					}else{
						assetState.filter = AssetState.FILTER_EXCLUDED;
					}
				}else{
					assetState.filter = AssetState.FILTER_INCLUDED;
				}
			}
			state.step = MyContinuation.STEP_POST_FILTER;
		}
		
		if (state.step==MyContinuation.STEP_POST_FILTER) {
			ServiceCart serviceCart = new ServiceCart();
			AddToServiceCartOperator addToCart = new AddToServiceCartOperator();
			List<Object> args = new LinkedList<Object>();
			// The skeleton cart goes in first, through a fresh AddToServiceCartOperator.
			if (serviceCartSkeletonProvider2!=null) {
				args.add(serviceCartSkeletonProvider2.getServiceCart(spat));
			}else{
				args.add(serviceCartSkeletonProvider.getServiceCart());
			}
			addToCart.execute(spat, serviceCart, args);
			for (AssetState assetState : state.assetStates) {
				if (assetState.filter == AssetState.FILTER_INCLUDED) {
					// Each asset gets its own spat copy with that asset as the product. args is
					// cleared so the operator sees only this asset and not the skeleton.
					SellingSpat localSpat = new SellingSpat(spat);
					localSpat.setProduct(assetState.asset);
					args.clear();
					args.add(assetState.asset);
					addToCartOperator.execute(localSpat, serviceCart, args);
				}
			}
			// Moving past POST_FILTER before returning makes any later call return null.
			state.step = MyContinuation.STEP_POST_CART;
			return nextActionFactory.createNextAction(spat, serviceCart, 1, state, trace);
		}
		
		return null;
	}
	
	/**
	 * Takes the front run of queued items that share one level. Example: the queue [a0, b0
	 * inapplicable, c1] yields [a], drops b and stops at c. Inapplicable items at the front are
	 * removed before any level is fixed, so if every level-0 item fails, the batch comes from
	 * level 1.
	 */
	private List<IProfileItem> collectNextFormItems(MyContinuation state, ISellingSpat spat) {
		List<IProfileItem> items = new LinkedList<IProfileItem>();
		int level = -1;
		for (;;) {
			if (state.profileItemStates.size() <= 0) {
				break;
			}
			ProfileItemState profileItemState = state.profileItemStates.get(0);
			if (level >= 0 && profileItemState.level != level) {
				break;
			}
			
			if (!itemIsApplicable(profileItemState.item, spat)) {
				state.profileItemStates.remove(0);
				continue;
			}
				
			items.add(profileItemState.item);
			level = profileItemState.level;
			state.profileItemStates.remove(0);
		}
		return items;
	}
	
	/**
	 * Walks up from the item through each parent folder. A null criteria passes, and the first
	 * criteria that does not match the subscriber rejects the item.
	 */
	private boolean itemIsApplicable(IProfileItem item, ISellingSpat spat) {
		while (item!=null) {
			if (item.getApplicabilityCriteria()!=null && !item.getApplicabilityCriteria().matches(spat.getSubscriber())) {
				return false;
			}
			item = item.getParentFolder();
		}
		return true;
	}
	
	/**
	 * An empty map gives no roots and no error. A nonempty graph with no parentless item is
	 * rejected.
	 */
	private void markLevels(Map<IProfileItem, ProfileItemState> profileItems) {
		
		Set<IProfileItem> roots = new LinkedHashSet<IProfileItem>();
		for (Map.Entry<IProfileItem, ProfileItemState> entry : profileItems.entrySet()) {
			if (entry.getValue().parents.size()==0) {
				roots.add(entry.getKey());
			}
		}
		if (profileItems.size() > 0) {
			if (roots.size() <= 0) {
				throw new RuntimeException("ProfileItem applicability grpah has no roots (loops not handled yet)");
			}
		}
		markLevels(roots, 0, profileItems);
		
	}
	
	/**
	 * Breadth-first labelling: each item gets its shortest distance from a root. Example: with
	 * root a, b whose parent is a, and c whose parents are a and b, the levels are a=0, b=1 and
	 * c=1. Labelled items are never relabelled or revisited, which ends the recursion.
	 */
	private void markLevels(Set<IProfileItem> items, int level, Map<IProfileItem, ProfileItemState> profileItems) {
		for (IProfileItem item : items) {
			if (profileItems.get(item).level < 0) {
				profileItems.get(item).level = level;
			}
		}
		
		Set<IProfileItem> subs = new LinkedHashSet<IProfileItem>();
		for (IProfileItem item : items) {
			for (Map.Entry<IProfileItem, ProfileItemState> entry : profileItems.entrySet()) {
				if (entry.getValue().level<0 && entry.getValue().parents.contains(item)) {
					subs.add(entry.getKey());
				}
			}
		}
		if (subs.size() > 0) {
			markLevels(subs, level+1, profileItems);
		}
	}
	
	private void collectProfileItems(ISpat spat, ISubscriberProfileItemsCriteria criteria, Map<IProfileItem, ProfileItemState> profileItems) {
		if (criteria != null) {
			Set<IProfileItem> items = criteria.getProfileItems(spat);
			for (IProfileItem profileItem : items) {
				collectProfileItems(spat, profileItem, profileItems);
			}
		}
	}
	
	/**
	 * The item is put in the map before recursing, so shared or looping references are visited
	 * once. Each parent is added as a node, but the folders themselves are not.
	 */
	private void collectProfileItems(ISpat spat, IProfileItem profileItem, Map<IProfileItem, ProfileItemState> profileItems) {
		ProfileItemState graphInfo; 
		if (profileItems.containsKey(profileItem)) {
			return;
		}else{
			profileItems.put(profileItem, graphInfo = new ProfileItemState());
			graphInfo.item = profileItem;
		}
		while (profileItem != null) {
			ISubscriberProfileItemsCriteria criteria = profileItem.getApplicabilityCriteria();
			if (criteria != null) {
				Set<IProfileItem> items = criteria.getProfileItems(spat);
				for (IProfileItem parent : items) {
					graphInfo.parents.add(parent);
					collectProfileItems(spat, parent, profileItems);
				}
			}
			profileItem = profileItem.getParentFolder();
		}
	}
	
	public void setAssetSellingCriteriaLocator(IAssetSellingCriteriaForLocator assetSellingCriteriaLocator) {
		this.assetSellingCriteriaLocator = assetSellingCriteriaLocator;
	}

	public void setAddToCartOperator(IServiceCartOperator addToCartOperator) {
		this.addToCartOperator = addToCartOperator;
	}

	public void setServiceCartSkeletonProvider(IHasServiceCart serviceCartSkeletonProvider) {
		this.serviceCartSkeletonProvider = serviceCartSkeletonProvider;
	}
	
	public void setServiceCartSkeletonProvider2(IHasServiceCart2 serviceCartSkeletonProvider2) {
		this.serviceCartSkeletonProvider2 = serviceCartSkeletonProvider2;
	}

	public void setAssetSetLocators(Map<ISpatCriteria, IAssetSetLocator> assetSetLocators) {
		this.assetSetLocators = assetSetLocators;
	}
}
