/*
 * Binds fragment_menu_drawer: it wires up the root layout, the menu list and an included header
 * binding, and keeps a dirty-flag word to schedule rebinds. Construction maps the view tree into
 * an array, hands slots to the base constructor, links the header and invalidates everything.
 * After that, a header change sets flag 0x1 and invalidateAll sets 0x2. executeBindings clears the
 * flags and then runs the header's pending bindings.
 */
package com.sylaza.vietmobi.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;

public class FragmentMenuDrawerBindingImpl extends FragmentMenuDrawerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The object covers three mapped views. The header layout is included inside view 0, and its
    // binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"nav_header"},
        new int[] {1},
        new int[] {R.layout.nav_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menu_list, 2);
  }

  public FragmentMenuDrawerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings builds a 3-element array: slot 0 is the root, slot 1 the header binding and slot
    // 2 the view with id menu_list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentMenuDrawerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is declared because the header binding is handled as field 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (NavHeaderBinding) bindings[1]
        );
    this.layoutNavigation.setTag(null);
    // Marks the header as contained in this binding, so its rebind requests are forwarded here.
    setContainedBinding(this.navHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 marks a full invalidation. The header is invalidated too, so both rebind on the
        // next pass.
        mDirtyFlags = 0x2L;
    }
    navHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (navHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so the value is ignored and true is returned for any id.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    navHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNavHeader((NavHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNavHeader(NavHeaderBinding NavHeader, int fieldId) {
    // 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
          // Records the header change so hasPendingBindings reports work until the next
          // executeBindings.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first, then the header's own pending bindings run, since this layout binds
    // nothing itself.
    executeBindingsOn(navHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): navHeader
      flag 1 (0x2L): null
    flag mapping end*/
}
