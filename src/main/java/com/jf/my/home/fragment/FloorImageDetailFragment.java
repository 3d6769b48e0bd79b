/*
 * Shows one image in a fragment. The URL travels in the arguments bundle under "url" and is read
 * in onCreate. After the view is inflated, the bitmap is loaded asynchronously through
 * LoadImgUtils and put into the ImageView.
 */
package com.jf.my.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jf.my.R;
import com.jf.my.network.CallBackObserver;
import com.jf.my.utils.LoadImgUtils;

import io.reactivex.annotations.NonNull;

public class FloorImageDetailFragment extends Fragment {
    private ImageView  imageView  ;
    private String mImageUrl;
    /**
     * Stores the URL in arguments rather than a field so it survives the system recreating the
     * fragment.
     */
    public static FloorImageDetailFragment newInstance(String imageUrl) {
        FloorImageDetailFragment fragment = new FloorImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments leave mImageUrl null, and the load is still started with that value.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floor_image_detail, container, false);
        // imageView has to be assigned here, before onActivityCreated subscribes, because the
        // observer writes into it.
        imageView = view.findViewById(R.id.image);
        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each emitted object is cast to Bitmap and shown. The CheckResult suppression covers the
        // unused return value of subscribe.
        LoadImgUtils.loadBitmap(getActivity(),mImageUrl).subscribe(new CallBackObserver() {
            @Override
            public void onNext(@NonNull Object object) {
                showBitmap((Bitmap) object);
            }

            @Override
            public void onError(Throwable e) {

            }

            // Runs from onNext, so it relies on imageView already holding the inflated view.
            public void showBitmap(@NonNull Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
