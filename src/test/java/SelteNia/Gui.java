package SelteNia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the program's windows as a user does, from the test thread. */
final class Gui
{
   /**
    * Runs c on the event thread and returns its value. Since it waits, a call also lets everything
    * queued before it run first.
    */
   static <T> T edt(Callable<T> c) throws Exception
   {
      List<T> r = new ArrayList<>();
      SwingUtilities.invokeAndWait(() -> {
         try { r.add(c.call()); } catch (Exception ex) { throw new RuntimeException(ex); }
      });
      // r holds exactly one value once invokeAndWait returns normally.
      return r.get(0);
   }

   static void waitFor(BooleanSupplier cond) throws Exception
   {
      // Gives up after 15 s. The condition is polled every 50 ms on the event thread.
      long end = System.currentTimeMillis() + 15000;
      while (!edt(cond::getAsBoolean))
      {
         if (System.currentTimeMillis() > end) throw new AssertionError("attente dépassée");
         Thread.sleep(50);
      }
   }

   /** The showing window of that class, once it is there. */
   static <W extends Window> W window(Class<W> type) throws Exception
   {
      return type.cast(showing(type::isInstance));
   }

   static Window showing(Predicate<Window> which) throws Exception
   {
      List<Window> found = new ArrayList<>();
      waitFor(() -> {
         for (Window w : Window.getWindows())
            if (w.isShowing() && which.test(w)) { found.add(w); return true; }
         return false;
      });
      return found.get(0);
   }

   /**
    * Depth-first, root first, in getComponents order. Tests index the result, so the order
    * matters.
    */
   static <C> List<C> find(Component root, Class<C> type)
   {
      List<C> r = new ArrayList<>();
      if (type.isInstance(root)) r.add(type.cast(root));
      if (root instanceof Container)
         for (Component c : ((Container) root).getComponents()) r.addAll(find(c, type));
      return r;
   }

   /** Clicks the button of that text; a modal dialog it opens stays open for the next answer. */
   static void click(Container c, String text) throws Exception
   {
      for (AbstractButton b : find(c, AbstractButton.class))
         if (text.equals(b.getText()))
         {
            // invokeLater keeps the test thread free when the click opens a modal dialog. The edt
            // call below still returns, as that dialog runs its own event loop.
            SwingUtilities.invokeLater(b::doClick);
            edt(() -> null);
            return;
         }
      throw new AssertionError("pas de bouton " + text);
   }

   static void type(JTextComponent f, String s) throws Exception
   {
      edt(() -> { f.setText(s); return null; });
   }

   static String text(JTextComponent f) throws Exception
   {
      return edt(f::getText);
   }

   /** Waits for the next message dialog, answers it with that button and returns its lines. */
   static String answer(String button) throws Exception
   {
      Window w = showing(x -> x instanceof OneButtonDial || x instanceof OkCancelDialog);
      List<String> lines = new ArrayList<>();
      // The dialogs fill their labels only on activation, so this waits until some label has text.
      waitFor(() -> {
         lines.clear();
         for (JLabel l : find(w, JLabel.class)) lines.add(l.getText());
         return !String.join("", lines).isEmpty();
      });
      click(w, button);
      // Waits for the dialog to close, so the next step cannot find the same one.
      waitFor(() -> !w.isShowing());
      return String.join("|", lines);
   }

   /** Waits for a file chooser and approves that file, or cancels it when null. */
   static void choose(File f) throws Exception
   {
      // The chooser can sit inside any kind of window, so it is found by content.
      Window w = showing(x -> !find(x, JFileChooser.class).isEmpty());
      JFileChooser fc = find(w, JFileChooser.class).get(0);
      edt(() -> {
         if (f == null) fc.cancelSelection(); else { fc.setSelectedFile(f); fc.approveSelection(); }
         return null;
      });
      waitFor(() -> !w.isShowing());
   }

   /** Starts the program as its start command does, types the password and picks the job. */
   static <W extends Window> W start(String pwd, String job, Class<W> type) throws Exception
   {
      PwdDial.main(new String[0]);
      PwdDial d = window(PwdDial.class);
      JLabel prompt = find(d, JLabel.class).get(0);
      // Typing before the prompt text appears could land in a dialog not yet ready.
      waitFor(() -> "Mot de passe :".equals(prompt.getText()));
      type(find(d, JPasswordField.class).get(0), pwd);
      click(d, job);
      click(d, "OK");
      return window(type);
   }

   /** Hides the windows left open, without closing them: closing ends the program. */
   static void hideAll() throws Exception
   {
      // Each window is hidden on the event thread.
      for (Window w : Window.getWindows()) edt(() -> { w.setVisible(false); return null; });
   }
}
