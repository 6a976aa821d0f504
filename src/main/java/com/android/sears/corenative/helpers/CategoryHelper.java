/*
 * Sends a category url either to the search screen or, after a category browse request, to a
 * landing page. A path segment starting with "b-" supplies the seo id. Urls carrying subcategory
 * or filter markers open the search fragment at once; the rest run BrowseCategoryTask with that
 * id. On a 200 response with a hierarchy, the first child category's asap url decides between the
 * landing page and the search fragment, and a node without children falls back to search. Null,
 * non-200 and hierarchy-less responses are only logged, and the context must be a BaseActivity.
 */
package com.android.sears.corenative.helpers;

import android.content.Context;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.search.category.CategoryBrowseModel;
import com.android.sears.corenative.tasks.sal.search_refine.BrowseCategoryTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;

public class CategoryHelper {
	
	/**
	 * url must be non-null. The seo id stays empty when url is empty or has no "-", and becomes
	 * null when it has a "-" but no segment starting with "b-"; either value is still passed to
	 * the browse task.
	 */
	public static void shouldREdirectToBLP(Context mContext, String url, String requestUrl ) {

		String brandseoId = "";
		boolean shouldRedirect = false;
		// Extract the seo id from the "b-" path segment; null when the url has none
		if(!url.equalsIgnoreCase("") && url.lastIndexOf("-")>-1) {
			String[] parts = url.split("/");

			if(parts != null && parts.length > 0) {
				for(String part : parts) {
					
					// The first segment starting with "b-" wins and its query and fragment are cut
					// off, so "/shop/b-1234?x=1#top" yields "1234".
					if(part.contains("b-") && part.startsWith("b-")) {
						brandseoId = part.substring(part.indexOf("b-")+2);
						
						if(brandseoId.contains("?"))
							brandseoId = brandseoId.substring(0, brandseoId.indexOf("?"));
						if(brandseoId.contains("#"))
							brandseoId = brandseoId.substring(0, brandseoId.indexOf("#"));
						
						shouldRedirect= true;
						break;
					}
				}
			}
			if(!shouldRedirect)
				brandseoId = null;
		}
		
		// Subcategory and filter urls skip the browse request and open search directly, so the
		// parsed seo id is not used on this path.
		if(url.contains("subCatView") || url.contains("?sbf=") ||  url.contains("&filterList=")) {
			try {
				SearchHelper.showSearchFragmentForUrl((BaseActivity) mContext, url);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}else {

			final String catSeoIDFinal = brandseoId;
			
			new BrowseCategoryTask() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

				}

				@Override
				protected void onPostExecute(SALResponseModel result) {
					super.onPostExecute(result);
					
					if (result != null && (result.getResponseCode()== 200)) {

						CategoryBrowseModel mCategoryBrowseRespModel = (CategoryBrowseModel) result;
						if(mCategoryBrowseRespModel.getCategoryBrowseRespV2() != null) {
							
							// The child count comes from the V2 response, while the names and urls
							// below come from the V3 response and its first child, so both must be
							// present.
							int n = mCategoryBrowseRespModel.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().size() ;
							
							if(n != 0) {
								
								CategoryBrowseModel.getNumberCat(mCategoryBrowseRespModel,n);
								
								try {
									
									String asapURL = null;
									if(mCategoryBrowseRespModel != null)
										asapURL = mCategoryBrowseRespModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getAsapUrl();
									
									String categoryName = mCategoryBrowseRespModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getCategoryName();
									String plpName = mCategoryBrowseRespModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getCategoryName();
									String seoUrl = mCategoryBrowseRespModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getSeoURL();
									String primaryPath =  mCategoryBrowseRespModel.getCategoryBrowseRespV2().getPrimaryPath();
									// A first child with an asap url opens the landing page, which
									// needs a MenuDrawerActivity context; otherwise search handles
									// the url.
									if (asapURL != null) {
										
										((MenuDrawerActivity)mContext).showAsapPage(catSeoIDFinal, categoryName, asapURL, seoUrl,plpName,primaryPath);
										
									} else{
										SearchHelper.showSearchFragmentForUrl((BaseActivity) mContext, url);
									}
								} catch (IllegalStateException e) {
									e.printStackTrace();
								}
								
							}else if(n == 0) {
								
								try {
									SearchHelper.showSearchFragmentForUrl((BaseActivity) mContext, url);
								} catch (IllegalStateException e) {
									e.printStackTrace();
								}
							}
						}else
							Logger.d(LoggerTags.TAG_CATEGORY,"Category Identifier failed,product hierarchy not found-->");
						}else
							Logger.d(LoggerTags.TAG_CATEGORY,"Category Identifier failed with code-->");
						
					}
			}.execute(brandseoId);
		}
	}
}
