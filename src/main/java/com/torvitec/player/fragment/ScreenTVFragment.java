/*
 * Declares a bottom-sheet dialog fragment that adds nothing to BottomSheetDialogFragment.
 */
package com.torvitec.player.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ScreenTVFragment extends BottomSheetDialogFragment {
}
