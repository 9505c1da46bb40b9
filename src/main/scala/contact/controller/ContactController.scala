/*
 * Contact referential over table contact keyed by id. It adds a lookup by identifier and a name
 * search, both done in Scala over the full result of table.getAll.
 */
package contact.controller

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.contact.Contact
import fr.aquasys.daeau.referentials.contact.input.ContactTableInput
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import play.api.libs.json._

class ContactController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Contact](db, "contact", "id") {
  val identifiantRead: Reads[String] = (__ \ "identifier").read[String]

  def getByIdentifier(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Returns the first contact whose identifier equals the one read; contacts without an
    // identifier never match.
    answer(message, identifiantRead)(identifier => Json.toJson(table.getAll.find(_.identifier.contains(identifier))))

  /** The contacts whose name holds the search value, all of them without one. */
  def getContactsTable(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // The match ignores case, so "du" finds "Dupont". When a search value is given, contacts
    // without a name are left out.
    answer(message, ContactTableInput.format)(filter => Json.toJson(table.getAll.filter(contact =>
      filter.searchValue.forall(search => contact.name.exists(_.toLowerCase.contains(search.toLowerCase))))))
}
