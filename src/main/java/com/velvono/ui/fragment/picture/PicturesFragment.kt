/*
 * Hosts a swipeable pager of PictureFragment pages, one per image string passed in its arguments.
 * create (or createForUrl for a single image) packs the strings, start position and titles into
 * the arguments bundle, and onCreate reads them back. onActivityCreated attaches the adapter once
 * the view exists and jumps to the start position. The adapter builds a fresh PictureFragment for
 * each position and passes it the image string, its position and the list size.
 */
package com.velvono.ui.fragment.picture

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.ui.base.BaseFragment
import com.zyyoona7.lib.toast

class PicturesFragment : BaseFragment(), View.OnClickListener {
    private var mPos: Int = 0
    private var urls = ArrayList<String>()
    override fun onClick(v: View) {
        if (v.id == R.id.imageView) {
            toast("Clicked")
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast assumes the layout holds a ViewPager with this id, and the block is skipped
        // when there is no view.
        view?.let { it.findViewById<View>(R.id.horizontal_pager) as ViewPager }?.apply {
            adapter = PicturesPagerAdapter(childFragmentManager)
            // ViewPager keeps up to three pages on each side of the current one alive, so nearby
            // images stay loaded while swiping.
            offscreenPageLimit = 3
            // For example, four urls with pos 2 open on the third page, which labels itself "3 /
            // 4".
            setCurrentItem(mPos, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mPos = getInt(ARG_POS, 0)
            // Without arguments, mPos stays 0 and urls stays empty, so the pager shows no pages.
            urls = getStringArrayList(ARG_URLS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val f = inflater.inflate(R.layout.fragment_pictures, container, false)
        return wrapView(f)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt(ARG_POS, mPos)
        }

    }

    private inner class PicturesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return urls?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            val pic = PictureFragment()
            val asset = urls?.get(position) ?: ""
            // Each page gets the full list size as its total, so every label shares the same
            // denominator.
            pic.setAssetInfo(asset, position, urls.size)
            return pic
        }

    }

    companion object PicturesFactory {
        var ARG_POS = "arg_pos"
        var ARG_URLS = "arg_urls"
        var ARG_CONTENTS = "arg_contents"
        /**
         * This wraps a single url in a one-item list, with no titles and a start position of 0.
         */
        fun createForUrl(url: String): PicturesFragment {
            val arg = ArrayList<String>()
            arg.add(url)
            return PicturesFactory.create(arg)
        }


        fun create(urls: ArrayList<String>, titles: ArrayList<String> = ArrayList(), pos: Int = 0): PicturesFragment {
            val b = Bundle()
            b.putStringArrayList(PicturesFragment.ARG_URLS, urls)
            b.putInt(PicturesFragment.ARG_POS, pos)
            // Titles are stored under ARG_CONTENTS, and onCreate reads only the urls and the
            // position.
            b.putStringArrayList(PicturesFragment.ARG_CONTENTS, titles)
            val f = PicturesFragment()
            f.arguments = b
            return f
        }
    }


}
