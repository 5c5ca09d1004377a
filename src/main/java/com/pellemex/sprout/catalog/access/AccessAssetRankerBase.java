package com.pellemex.sprout.catalog.access;

import com.pellemex.sprout.catalog.ranking.IAssetRanker;
import com.pellemex.sprout.catalog.ranking.IRanking;
import com.pellemex.sprout.catalog.ranking.IRankingDimension;
import com.pellemex.sprout.catalog.ranking.Ranking;
import com.pellemex.sprout.core.catalog.IAsset;

/**
 * Asset ranking based on access database - this ranker is base class providing
 * helper functionality.
 *
 */
public abstract class AccessAssetRankerBase implements IAssetRanker {
    /**
     * The access database.
     */
    protected IAccessDatabase accessDatabase;

	/**
	 * The role assumed to be performed.
	 */
	private IRole role;

	/**
	 * The ranking dimension with which to rank assets.
	 */
	private IRankingDimension rankingDimension;

	/**
	 * Value of ranking if there is access.
	 */
	private double accessValue = 1.0;

	/**
	 * Value for ranking if no access.
	 */
	private double noAccessValue = 0.0;
	
	/** {@inheritDoc} */
	public IRanking getRanking(IAsset asset) {
		// Access means the owner holds every credential the role requires on this asset. With
		// CredentialOwner, an empty requirement counts as access. accessDatabase, role and
		// rankingDimension must be set before the first call.
		boolean hasAccess = getCredentialOwner().hasCredentials(accessDatabase.getRequiredCredentialsToAssumeRole(role, asset));
		Ranking ranking = new Ranking();
		// The ranking holds only this one dimension, set to accessValue (1.0 by default) or
		// noAccessValue (0.0 by default).
		ranking.getRankings().put(rankingDimension, hasAccess ? accessValue : noAccessValue);
		return ranking;
	}

	/**
	 * Get the credential owner for this ranker - this can be the anget, the
	 * subscriber or anything else.
	 * 
	 * @return the credential owner for the ranker.
	 */
	protected abstract ICredentialOwner getCredentialOwner();

	
    /**
     * Set access database.
     *
     * @param accessDatabase the access database to set
     */
    public void setAccessDatabase(IAccessDatabase accessDatabase) {
        this.accessDatabase = accessDatabase;
    }

	/**
	 * Set role.
	 * 
	 * @param role
	 *            the role to set
	 */
	public void setRole(IRole role) {
		this.role = role;
	}

	/**
	 * Set ranking dimension.
	 * 
	 * @param rankingDimension
	 *            the rankingDimension to set
	 */
	public void setRankingDimension(IRankingDimension rankingDimension) {
		this.rankingDimension = rankingDimension;
	}

	/**
	 * @param accessValue
	 *            the accessValue to set
	 */
	public void setAccessValue(double accessValue) {
		this.accessValue = accessValue;
	}

	/**
	 * @param noAccessValue
	 *            the noAccessValue to set
	 */
	public void setNoAccessValue(double noAccessValue) {
		this.noAccessValue = noAccessValue;
	}

	/**
	 * Get the ranking dimension.
	 * 
	 * @return the rankingDimension
	 */
	public IRankingDimension getRankingDimension() {
		return rankingDimension;
	}
}
