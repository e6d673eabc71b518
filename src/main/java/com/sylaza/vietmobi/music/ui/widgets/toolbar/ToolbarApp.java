/*
 * Custom toolbar view that inflates a data-bound layout holding a title, left and right icons, a
 * right-side text, a second right icon and a search row. Taps are forwarded to one
 * OnClickItemToolbarListener, and each edit of the search box goes to an
 * OnTextSearchChangedListener. The search row and the right icon take turns on screen through
 * visibleSearchView. The context kept at construction is used for keyboard calls and cast to
 * Activity in hideKeyboard and hideSoftKeyboard, so those two methods need an Activity context.
 */
package com.sylaza.vietmobi.music.ui.widgets.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.databinding.LayoutCustomToolbarBinding;
import com.sylaza.vietmobi.music.ui.utils.KeyboardUtils;

public class ToolbarApp extends RelativeLayout {
    /**
     * Kept for the keyboard helpers; hideKeyboard and hideSoftKeyboard cast it to Activity and
     * throw ClassCastException if it is not one.
     */
    private Context context;
    private LayoutCustomToolbarBinding binding;
    /**
     * Either listener may be null; every handler below checks before calling it.
     */
    private OnClickItemToolbarListener onClickItemToolbarListener;
    private OnTextSearchChangedListener onTextSearchChangedListener;

    public ToolbarApp(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public ToolbarApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public ToolbarApp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * Inflates the layout with attachToRoot true, so its views become children of this
     * RelativeLayout. It then hides the icons and the search row until callers show them.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_custom_toolbar, this, true);

        // The left icon starts hidden; setIconLeftToolbar shows it once it is given a non-zero
        // resource id.
        binding.ivLeft.setVisibility(GONE);
        binding.ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemToolbarListener != null) {
                    onClickItemToolbarListener.onItemLeft();
                }
            }
        });

        binding.ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemToolbarListener != null) {
                    onClickItemToolbarListener.onItemRight();
                }
            }
        });
        binding.ivRight.setVisibility(GONE);

        binding.titleRight.findViewById(R.id.titleRight);
        // The right text reports the same onItemRight callback as ivRight, so the listener cannot
        // tell which of the two was tapped.
        binding.titleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemToolbarListener != null) {
                    onClickItemToolbarListener.onItemRight();
                }
            }
        });

        binding.ivRightNext.findViewById(R.id.ivRightNext);
        binding.rlSearch.setVisibility(GONE);
        // The clear button works in two steps: a tap with text empties the box, and a tap on an
        // empty box hides the keyboard and closes the search row.
        binding.imageClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.edtSearch.getText().toString().isEmpty()) {
                    binding.edtSearch.setText("");
                } else {
                    hideKeyboard();
                    hideSoftKeyboard();
                    visibleSearchView(false);
                    binding.edtSearch.setText("");
                }
            }
        });

        binding.ivRightNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemToolbarListener != null) {
                    onClickItemToolbarListener.onItemRightNext(v);
                }
            }
        });

        // afterTextChanged passes on the whole current text after each edit, including
        // programmatic setText("") calls from setClearSearch and the clear button.
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextSearchChangedListener != null) {
                    onTextSearchChangedListener.onTextChange(s.toString());
                    binding.edtSearch.removeTextChangedListener(this);
                    binding.edtSearch.addTextChangedListener(this);
                }
            }
        });

        // On the IME search action this hides the keyboard and closes the row. It returns false,
        // so the event is not consumed and default handling still runs.
        binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v.getContext());
                    KeyboardUtils.hideSoftKeyboard(binding.edtSearch, v.getContext());
                    visibleSearchView(false);
                }
                return false;
            }
        });
    }

    public interface OnClickItemToolbarListener {
        void onItemLeft();

        void onItemRight();

        void onItemRightNext(View view);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden icon frees its space in the layout.
     */
    public void visibleivRightNext(boolean status) {
        if (status) {
            binding.ivRightNext.setVisibility(VISIBLE);
        } else {
            binding.ivRightNext.setVisibility(GONE);
        }
    }

    /**
     * Tests only whether the row is visible; isSearch tests the text instead.
     */
    public boolean searchEnable() {
        return binding.rlSearch.getVisibility() == VISIBLE;
    }

    /**
     * Opening requests focus and shows the keyboard at once, then again 200 ms later through
     * showKeyBoardRun. At the first call rlSearch is still GONE, because its visibility is set
     * only afterwards. Closing hides the row and makes ivRight visible again.
     */
    public void visibleSearchView(boolean status) {
        if (status) {
            binding.edtSearch.requestFocus();
            KeyboardUtils.showKeyboard(binding.edtSearch, context);
            KeyboardUtils.showKeyBoardRun(binding.edtSearch, context);
            binding.rlSearch.setVisibility(VISIBLE);
            binding.ivRight.setVisibility(GONE);
        } else {
            binding.rlSearch.setVisibility(GONE);
            binding.ivRight.setVisibility(VISIBLE);
        }
    }

    public String getSearch() {
        return binding.edtSearch.getText().toString();
    }

    public void setClearSearch() {
        binding.edtSearch.setText("");
    }

    /**
     * Any character counts, so "" gives false and a single space " " gives true.
     */
    public boolean isSearch() {
        return !binding.edtSearch.getText().toString().isEmpty();
    }

    public void setTitleToolbar(String title) {
        if (binding.title != null) {
            binding.title.setText(title);
        }
    }

    /**
     * A resId of 0 hides the icon and keeps its old drawable; any other id loads that drawable and
     * shows the icon. For example, setIconLeftToolbar(0) leaves ivLeft GONE.
     */
    public void setIconLeftToolbar(int resId) {
        if (binding.ivLeft != null) {
            if (resId != 0) {
                binding.ivLeft.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
            }
            binding.ivLeft.setVisibility(resId == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Same rule as setIconLeftToolbar, applied to ivRight.
     */
    public void setIconRightToolbar(int resId) {
        if (binding.ivRight != null) {
            if (resId != 0) {
                binding.ivRight.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
            }
            binding.ivRight.setVisibility(resId == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * A null or empty title hides the text view; otherwise it is shown with that text.
     */
    public void setTitleRight(String title) {
        if (binding.titleRight != null) {
            binding.titleRight.setText(title);
        }
        binding.titleRight.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * setCompoundDrawables draws only a drawable whose bounds are set, hence setBounds to 20 by 20
     * pixels. The icon sits at the end (right) side with 10 pixels of padding, and resId must be a
     * valid, non-zero drawable.
     */
    public void setIconTextRight(String title, int resId) {
        setTitleRight(title);
        Drawable img = getResources().getDrawable(resId);
        img.setBounds(0, 0, 20, 20);
        binding.titleRight.setCompoundDrawablePadding(10);
        binding.titleRight.setCompoundDrawables(null, null, img, null);
    }

    public void setOnClickItemToolbar(OnClickItemToolbarListener onClickItemToolbarListener) {
        this.onClickItemToolbarListener = onClickItemToolbarListener;
    }

    public interface OnTextSearchChangedListener {
        void onTextChange(String query);
    }

    public void setOnTextSearchChangedListener(OnTextSearchChangedListener onTextSearchChangedListener) {
        this.onTextSearchChangedListener = onTextSearchChangedListener;
    }

    /**
     * Asks the window to keep the soft keyboard hidden, without clearing focus.
     */
    public void hideKeyboard() {
        if (context != null) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Hides the keyboard for whichever view of the activity has focus and does nothing when no
     * view has focus.
     */
    public void hideSoftKeyboard() {
        if (context != null) {
            View view = ((Activity)context).getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
