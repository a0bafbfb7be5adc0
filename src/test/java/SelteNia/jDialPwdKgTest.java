/*
 * Tests the generator window. Générer gives nothing for an empty keyword; for a keyword it gives
 * 14 characters, with a sign at indices 4 and 9. "@&" then removes those two signs, and Copier
 * puts the result on the system clipboard and enables the shared Coller menu.
 */
package SelteNia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class jDialPwdKgTest
{
   /**
    * The test accepts ALPHABET characters everywhere except indices 4 and 9, and SIGNES characters
    * only at those two indices.
    */
   static final String ALPHABET = "123456789AbCdEfGhJkLmNpQrStVwXyZ";
   static final String SIGNES = "@&'(§!)-$=:;,_?/";

   @AfterEach
   void hide() throws Exception
   {
      Gui.hideAll();
   }

   @Test
   void keywordGivesPasswordWithAndWithoutSigns() throws Exception
   {
      jDialPwdKg g = Gui.start("pw", "EnigKey", jDialPwdKg.class);
      JPasswordField motClef = Gui.find(g, JPasswordField.class).get(0);
      // JPasswordField extends JTextField, so it is filtered out to reach the output field.
      JTextField pwd = Gui.find(g, JTextField.class).stream().filter(f -> !(f instanceof JPasswordField)).findFirst().get();

      Gui.click(g, "Générer");
      assertEquals("", Gui.text(pwd));

      Gui.type(motClef, "Montagne bleue");
      Gui.click(g, "Générer");
      String s_Avec = Gui.text(pwd);
      assertEquals(14, s_Avec.length(), s_Avec);
      for (int i = 0; i < 14; i++)
      {
         String s_Jeu = (i == 4 || i == 9) ? SIGNES : ALPHABET;
         assertTrue(s_Jeu.indexOf(s_Avec.charAt(i)) >= 0, s_Avec);
      }

      Gui.click(g, "@&");
      String s_Sans = Gui.text(pwd);
      // The 14 characters become 12: indices 0 to 3, 5 to 8 and 10 to 13 are kept.
      assertEquals(s_Avec.substring(0, 4) + s_Avec.substring(5, 9) + s_Avec.substring(10), s_Sans);

      Gui.click(g, "Copier");
      assertEquals(s_Sans, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
      // The shared menu item starts disabled, so copying is what enables it.
      assertTrue(FenEditeur.MI_COLLER.isEnabled());
   }
}
