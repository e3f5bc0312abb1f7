/*
 * Lets an animator drive one alpha for a whole ViewGroup: set stores the value in a view tag and
 * copies it to the children present at that moment, and get reads the tag back.
 */
package app.anim;

import android.util.Property;
import android.view.ViewGroup;

import com.lanlevio.document.reader.my.pdf.R;

/** Animates the alpha of {@link ViewGroup} children in tandem. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    // An untagged group reads as 1, fully opaque, so an animation can start from it before any
    // set.
    return alpha == null ? Float.valueOf(1f) : alpha;
  }

  @Override
  public void set(ViewGroup object, Float value) {
    float alpha = value;
    object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
    int numChildren = object.getChildCount();
    // Children added later keep their own alpha until the next set.
    for (int i = 0; i < numChildren; i++) {
      object.getChildAt(i).setAlpha(alpha);
    }
  }
}
