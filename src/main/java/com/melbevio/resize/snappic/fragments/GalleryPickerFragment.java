package com.melbevio.resize.snappic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbevio.resize.snappic.R;

/**
 * The tutorial's second page: the tutorial picture and the "Gallery" button, whose clicks go to the
 * activity, which must be a View.OnClickListener.
 */
public class GalleryPickerFragment extends android.support.v4.b.p {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gallery_picker, container, false);
		view.findViewById(R.id.from_gallery).setOnClickListener((View.OnClickListener) getActivity());
		return view;
	}
}
