/*
 * End-to-end tests of the FenCrBin window, which encrypts and decrypts files and folders. Each
 * test starts the program with a password, writes real files into a fresh temporary folder and
 * clicks the window's buttons. run then answers, in order, each message dialog and file chooser
 * the click opens. The message lines come back joined by "|", and chooser steps add nothing to
 * that list. The checks cover the prompts, the window's text fields, the six-byte header at the
 * start of crypted files, the names produced, and that decryption restores the original bytes.
 */
package SelteNia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FenCrBinTest
{
   FenCrBin w;
   /**
    * These are the first three JTextFields in component-tree order: a status line, the input path
    * and the output path. The tests depend on that order.
    */
   JTextField infos, entree, sortie;
   File dir;
   /**
    * Each byte is i*7 wrapped to a byte; for example, index 37 gives 259, stored as 3. Because 7
    * and 256 share no factor and there are 300 entries, every byte value from 0 to 255 appears at
    * least once.
    */
   byte[] contenu = new byte[300];

   @BeforeEach
   void start() throws Exception
   {
      // Each test gets a new folder, which is not deleted afterwards.
      dir = Files.createTempDirectory("selte").toFile();
      for (int i = 0; i < contenu.length; i++) contenu[i] = (byte) (i * 7);
      // With the key of info.properties and this password, the cipher of "b.txt" yields codes of 248 to 254:
      w = Gui.start("abc", "SelteNia", FenCrBin.class);
      List<JTextField> champs = Gui.find(w, JTextField.class);
      infos = champs.get(0);
      entree = champs.get(1);
      sortie = champs.get(2);
   }

   @AfterEach
   void hide() throws Exception
   {
      Gui.hideAll();
   }

   /** Clicks the button, then answers each step: a String answers a message dialog, a File a chooser (null cancels it). */
   List<String> run(String button, Object... steps) throws Exception
   {
      // The click returns while a modal dialog it opened is still showing, so the steps below can
      // answer it.
      Gui.click(w, button);
      List<String> msgs = new ArrayList<>();
      for (Object s : steps)
      {
         // Steps must follow the order in which the window asks. A wrong step makes Gui's wait
         // fail after 15 seconds. In run("Crypter", "OK", src, "OK", cr, "OK"), msgs holds the
         // three dialogs at indices 0, 1 and 2.
         if (s instanceof String) msgs.add(Gui.answer((String) s)); else Gui.choose((File) s);
      }
      // An empty round trip on the event thread lets the events queued by the last answer run
      // before the caller asserts.
      Gui.edt(() -> null);
      return msgs;
   }

   File folder(String name) throws Exception
   {
      File f = new File(dir, name);
      // The result of mkdir is ignored, so an existing folder of that name is simply reused.
      f.mkdir();
      return f;
   }

   File file(File in, String name, byte[] bytes) throws Exception
   {
      File f = new File(in, name);
      Files.write(f.toPath(), bytes);
      return f;
   }

   byte[] read(File f) throws Exception
   {
      return Files.readAllBytes(f.toPath());
   }

   String[] names(File in)
   {
      String[] n = in.list();
      // File.list gives no set order, so the names are sorted before comparison.
      Arrays.sort(n);
      return n;
   }

   @Test
   void cryptThenDecryptOneFile() throws Exception
   {
      File src = file(dir, "doc.txt", contenu);
      File cr = new File(dir, "doc_CR.txt");
      // The sequence is: notice, source chooser, prompt for the destination, save chooser, then
      // the completion message.
      List<String> msgs = run("Crypter", "OK", src, "OK", cr, "OK");
      assertEquals("Chosissez maintenant|le nom et l'emplacement|pour le fichier crypté...", msgs.get(1));
      assertEquals("doc.txt|Cryptage terminé...|", msgs.get(2));
      assertEquals("Crypage terminé", Gui.text(infos));
      assertEquals(cr.getPath(), Gui.text(sortie));
      byte[] b = read(cr);
      assertEquals("nrmnrm", new String(b, 0, 6, "ISO-8859-1"));
      // The crypted file is the 300-byte body plus the 6-byte header, 306 bytes in all.
      assertEquals(contenu.length + 6, b.length);
      assertFalse(Arrays.equals(contenu, Arrays.copyOfRange(b, 6, b.length)));

      File back = new File(folder("back"), "doc.txt");
      msgs = run("Décrypter", "OK", cr, "OK", back, "OK");
      assertEquals("doc_CR.txt|Décryptage terminé...|", msgs.get(2));
      assertEquals("Décrypage terminé", Gui.text(infos));
      // Decrypting gives back exactly the original bytes.
      assertArrayEquals(contenu, read(back));
   }

   @Test
   void replaceWithCryptedNameThenDecryptReplaces() throws Exception
   {
      File src = file(dir, "doc.txt", contenu);
      Gui.click(w, "Remplacer");
      Gui.click(w, "Crypter le nom");
      // With Remplacer there is no save chooser, so only three steps are given. The source is
      // replaced by a single file with a crypted name.
      run("Crypter", "OK", src, "OK");
      String[] n = names(dir);
      assertEquals(1, n.length);
      assertNotEquals("doc.txt", n[0]);
      File cr = new File(dir, n[0]);
      // This header differs from the one written by a plain save.
      assertEquals("rplcry", new String(read(cr), 0, 6, "ISO-8859-1"));

      Gui.click(w, "Remplacer");
      Gui.click(w, "Crypter le nom");
      run("Décrypter", "OK", cr, "OK");
      // Decrypting with the same buttons clicked brings back the original name and leaves just
      // that one file.
      assertArrayEquals(new String[] {"doc.txt"}, names(dir));
      assertArrayEquals(contenu, read(src));
   }

   @Test
   void cryptedNameIntoOtherFolderThenBack() throws Exception
   {
      File src = file(dir, "b.txt", contenu);
      File out = folder("out");
      Gui.click(w, "Crypter le nom");
      List<String> msgs = run("Crypter", "OK", src, "OK", out, "OK");
      // With a crypted name, the prompt asks only for a place, and the chooser takes a folder.
      assertEquals("Chosissez maintenant|l'emplacement|pour le fichier crypté...", msgs.get(1));
      // Without Remplacer, the source file is kept.
      assertTrue(src.exists());
      String[] n = names(out);
      assertEquals(1, n.length);
      File cr = new File(out, n[0]);
      assertEquals("nrmcry", new String(read(cr), 0, 6, "ISO-8859-1"));

      Gui.click(w, "Crypter le nom");
      File back = folder("back");
      run("Décrypter", "OK", cr, "OK", back, "OK");
      assertArrayEquals(new String[] {"b.txt"}, names(back));
      assertArrayEquals(contenu, read(new File(back, "b.txt")));
   }

   @Test
   void wholeFolderWithSmallFileAndNoExtension() throws Exception
   {
      File in = folder("in");
      file(in, "un.txt", "un\n".getBytes());
      file(in, "noext", contenu);
      File out = folder("out");
      Gui.click(w, "Dossier entier");
      List<String> msgs = run("Crypter", "OK", in, "OK", out, "OK");
      assertEquals(in.getPath() + "|Cryptage terminé...|", msgs.get(2));
      // The suffix goes before the extension (un.txt gives un_CR.txt), or at the end when there is
      // no extension (noext gives noext_CR).
      assertArrayEquals(new String[] {"noext_CR", "un_CR.txt"}, names(out));

      File back = folder("back");
      msgs = run("Décrypter", "OK", out, "OK", back, "OK");
      assertEquals(out.getPath() + "|Décryptage terminé...|", msgs.get(2));
      assertArrayEquals(new String[] {"noext", "un.txt"}, names(back));
      // A 3-byte file also survives the round trip.
      assertArrayEquals("un\n".getBytes(), read(new File(back, "un.txt")));
      assertArrayEquals(contenu, read(new File(back, "noext")));
   }

   @Test
   void oldVersionWithoutHeader() throws Exception
   {
      File src = file(dir, "doc.txt", contenu);
      File cr = new File(dir, "doc_CR.txt");
      run("Crypter", "OK", src, "OK", cr, "OK");
      byte[] b = read(cr);
      // Dropping the first six bytes gives a file without a header.
      File old = file(folder("old"), "doc_CR.txt", Arrays.copyOfRange(b, 6, b.length));

      // This button lets decryption accept a file that has no header.
      Gui.click(w, "Ancienne version");
      File back = new File(folder("back"), "doc.txt");
      run("Décrypter", "OK", old, "OK", back, "OK");
      assertArrayEquals(contenu, read(back));
   }

   @Test
   void refusesPlainAndAlreadyCryptedFiles() throws Exception
   {
      File plain = file(dir, "doc.txt", "un\n".getBytes());
      // A plain file is refused after it is chosen, so no destination chooser follows and only
      // three steps are needed.
      List<String> msgs = run("Décrypter", "OK", plain, "OK");
      assertTrue(msgs.get(1).contains("Non crypté..."), msgs.get(1));
      assertEquals("Opération annulée", Gui.text(infos));
      // Nothing is written beside the refused file.
      assertArrayEquals(new String[] {"doc.txt"}, names(dir));

      File cr = new File(dir, "doc_CR.txt");
      run("Crypter", "OK", plain, "OK", cr, "OK");
      File again = new File(folder("out"), "doc_CR_CR.txt");
      // A file that is already crypted is refused only after its destination has been chosen, and
      // nothing is written there.
      msgs = run("Crypter", "OK", cr, "OK", again, "OK");
      assertEquals("doc_CR.txt|est dèjà crypté !|Opération annulée...", msgs.get(2));
      assertEquals("Opération annulée", Gui.text(infos));
      assertFalse(again.exists());
   }

   @Test
   void cancelledChooserAndRefusedOverwrite() throws Exception
   {
      // Cancelling the source chooser ends the operation after one dialog.
      run("Crypter", "OK", null);
      assertEquals("Pas de sélection", Gui.text(entree));
      assertEquals("Opération annulée", Gui.text(infos));

      File src = file(dir, "doc.txt", contenu);
      File existing = file(dir, "autre.txt", "garder".getBytes());
      // An existing destination brings up the OK/Annuler question, and Annuler leaves its bytes
      // untouched.
      List<String> msgs = run("Crypter", "OK", src, "OK", existing, "Annuler");
      assertEquals(existing.getPath() + "|existe, il sera écrasé...|Voulez vous continuer ?", msgs.get(2));
      assertEquals("Opération annulée", Gui.text(infos));
      assertArrayEquals("garder".getBytes(), read(existing));

      // A destination inside a folder that does not exist ends with the read/write error message.
      msgs = run("Crypter", "OK", src, "OK", new File(dir, "absent" + File.separator + "doc_CR.txt"), "OK");
      assertEquals("doc.txt|Erreur de lecture ou d'écriture|Opération annulée...", msgs.get(2));
      assertEquals("Opération annulée", Gui.text(infos));
   }

   @Test
   void interruptedOperationLeavesNoStateForTheNext() throws Exception
   {
      File src = file(dir, "doc.txt", contenu);
      File out = folder("out");
      Gui.click(w, "Crypter le nom");
      run("Crypter", "OK", src, "OK", out, "OK");
      Gui.click(w, "Crypter le nom");
      // The crypted-name run left a single file in out.
      File cr = out.listFiles()[0];
      // The destination chooser is cancelled, which interrupts the decryption.
      run("Décrypter", "OK", cr, "OK", null);
      assertEquals("Opération annulée", Gui.text(infos));

      // The header of the cancelled file asked for a crypted name, the boxes don't:
      List<String> msgs = run("Crypter", "OK", src, "OK", new File(dir, "doc_CR.txt"), "OK");
      assertEquals("Chosissez maintenant|le nom et l'emplacement|pour le fichier crypté...", msgs.get(1));

      // A folder whose last file is already crypted, then a file: its save dialog comes again.
      Gui.click(w, "Dossier entier");
      // The steps stop once the destination folder is chosen.
      run("Crypter", "OK", out, "OK", folder("back"));
      Gui.click(w, "Dossier entier");
      File cr2 = new File(dir, "doc2_CR.txt");
      msgs = run("Crypter", "OK", src, "OK", cr2, "OK");
      assertEquals("Chosissez maintenant|le nom et l'emplacement|pour le fichier crypté...", msgs.get(1));
      // The single-file run that follows writes the same header as a plain save.
      assertEquals("nrmnrm", new String(read(cr2), 0, 6, "ISO-8859-1"));
   }

   @Test
   void folderIntoExistingFilesAndCancelledDestination() throws Exception
   {
      File in = folder("in");
      file(in, "a.txt", contenu);
      file(in, "b.txt", contenu);
      File out = folder("out");
      File existing = file(out, "a_CR.txt", "garder".getBytes());
      Gui.click(w, "Dossier entier");
      // Cancelling the destination chooser of a folder run.
      run("Crypter", "OK", in, "OK", null);
      // No window other than the main one is left showing.
      assertTrue(Gui.edt(() -> Arrays.stream(java.awt.Window.getWindows()).noneMatch(x -> x != w && x.isShowing())));
      assertEquals("Opération annulée", Gui.text(infos));

      // Whichever file comes first, the existing one is asked for:
      List<String> msgs = run("Crypter", "OK", in, "OK", out, "Annuler");
      // The prompt names the file that already exists, and Annuler keeps it.
      assertEquals(existing.getPath() + "|existe, il sera écrasé...|Voulez vous continuer ?", msgs.get(2));
      assertArrayEquals("garder".getBytes(), read(existing));
   }
}
