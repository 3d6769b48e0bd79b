package com.jf.my.main.ui.adapter;

import com.jf.my.home.adpater.HomeNewRecommendRankAdapter;

/**
 * The goods of one rank page of the home feed: the rank goods list (picture, title, price, medal
 * badges for the first three) of HomeNewRecommendRankAdapter.
 */
public class RecommendRankAdapter extends HomeNewRecommendRankAdapter {
}
