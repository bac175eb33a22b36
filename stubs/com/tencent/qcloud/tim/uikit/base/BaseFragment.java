// Stand-in for TUIKit BaseFragment: the fragment base of TUIKit screens.
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
