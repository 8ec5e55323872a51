package com.melbevio.resize.snappic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbevio.resize.snappic.R;

/**
 * The tutorial's first page: the tutorial picture and the "Camera" button, whose clicks go to the
 * activity, which must be a View.OnClickListener.
 */
public class ImagePickerFragment extends android.support.v4.b.p {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
		view.findViewById(R.id.from_camera).setOnClickListener((View.OnClickListener) getActivity());
		return view;
	}
}
