/*
 * Declares an empty package-private class that has no members.
 */
package com.pellemex.sprout.banner.repo;

class FolderBannerRepositoryClosure {}
