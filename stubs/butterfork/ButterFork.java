// Stand-in for butterfork.ButterFork, a ButterKnife-7-style view binder (third-party, not to be had):
// finds the hand-written `<target class>$$ViewBinder` by name and binds or unbinds through it.
package butterfork;

import android.view.View;

public class ButterFork {
	public static void a(Object target, View source) {
		binder(target).bind(Finder.VIEW, target, source);
	}

	public static void a(Object target) {
		binder(target).unbind(target);
	}

	private static ViewBinder binder(Object target) {
		String name = target.getClass().getName() + "$$ViewBinder";
		try {
			return (ViewBinder) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Unable to bind views for " + name, e);
		}
	}

	public interface ViewBinder<T> {
		void bind(Finder finder, T target, Object source);

		void unbind(T target);
	}

	public enum Finder {
		VIEW;

		// Finds a required view by id in the source view.
		public View a(Object source, int id, String who) {
			View view = ((View) source).findViewById(id);
			if (view == null) {
				throw new IllegalStateException("Required view with id " + id + " for " + who
						+ " was not found.");
			}
			return view;
		}

		// Hands the found view back, cast to the field's type at the caller.
		@SuppressWarnings("unchecked")
		public <T> T a(View view, int id, String who) {
			return (T) view;
		}
	}
}
