/*
 * Comment adapter for the user's own home page: the fragment itself is the header click listener,
 * and each time the header is built the adapter hands its background and avatar image views to the
 * fragment.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.view.View;

import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

/**
 * 自己的主页：头部的背景图和头像交给界面（点背景换图），其余行是自己的话题和评论
 */
final class CircleLayout1UserHomeAdapter extends CommentAdapter {
	final CircleLayout1UserHomeFragment fragment;

	CircleLayout1UserHomeAdapter(CircleLayout1UserHomeFragment fragment, ArrayList<CommentVO> comments, Context context) {
		super(fragment, comments, context);
		this.fragment = fragment;
	}

	@Override
	View headerView(MemberVo member) {
		// The base header already wires clicks and loads the images; this step only exposes the
		// two views so the fragment can change them later.
		View view = super.headerView(member);
		fragment.backgroundImage = (AppsFitnessImageView) view.findViewById(R.id.cicle_main_operation);
		fragment.avatarImage = (AppsFitnessImageView) view.findViewById(R.id.cicle_main_people);
		return view;
	}
}
