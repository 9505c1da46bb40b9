/*
 * Binds contact and contact-group controller methods to routing constants and hands that table to
 * the inherited RPC2 machinery through initRPC2. The injected controllers and Play configuration
 * are the only state the class holds. Each route entry pairs a handler with a routing key, an
 * optional class and optional options. Every handler has the same shape: it takes a JSON value, a
 * string-keyed map and two strings, and returns a string.
 */
import javax.inject.{Inject, Singleton}

import contact.controller.{ContactController, ContactGroupController}
import fr.aquasys.daeau.referentials.contact.Contact
import fr.aquasys.daeau.referentials.contact.input.ContactTableInput
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import play.api.Configuration
import play.api.libs.json.JsValue

/**
 * As a singleton, it is built once by the injector, so one route table exists. The leading
 * implicit makes all three constructor parameters implicit inside the class, not only the first.
 */
@Singleton
class ContactsModuleController @Inject() (
    implicit contactController: ContactController,
    contactGroupController: ContactGroupController,
    configuration: Configuration) extends RPC2 {

  /**
   * Returns the configuration, the contacts RPC name, the RPC exchange, then sixteen entries. The
   * trailing underscores turn each method into a function value of the four-argument handler type,
   * so a mismatched signature fails to compile. The class slot is the runtime class of a reads
   * value or companion object, such as Contact.getClass for create, update and delete. It is None
   * for getAll, getCount, purge and the group table read, and no entry sets options.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration, ReferencialRouting.REFERENCIAL_CONTACTS_RPC, RoutingStore.RPC_EXCHANGE, Seq(
      (contactController.get _, ReferencialRouting.CONTACT_READ, Some(Contact.idRead.getClass), None),
      (contactController.getByIdentifier _, ReferencialRouting.CONTACT_IDENTIFIER_READ, Some(contactController.identifiantRead.getClass), None),
      (contactController.getAll _, ReferencialRouting.CONTACT_ALL_READ, None, None),
      (contactController.getContactsTable _, ReferencialRouting.CONTACT_TABLE_READ, Some(ContactTableInput.getClass), None),
      (contactController.getCount _, ReferencialRouting.CONTACT_COUNT, None, None),
      (contactController.create _, ReferencialRouting.CONTACT_CREATE, Some(Contact.getClass), None),
      (contactController.update _, ReferencialRouting.CONTACT_UPDATE, Some(Contact.getClass), None),
      (contactController.delete _, ReferencialRouting.CONTACT_DELETE, Some(Contact.getClass), None),
      (contactController.getCountDelete _, ReferencialRouting.CONTACT_COUNT_DELETE, Some(Contact.idRead.getClass), None),
      (contactController.purge _, ReferencialRouting.CONTACT_PURGE, None, None),
      (contactController.replace _, ReferencialRouting.CONTACT_REPLACE, Some(Contact.replaceIdsRead.getClass), None),

      (contactGroupController.getTable _, ReferencialRouting.CONTACTGROUP_ALL_READ, None, None),
      (contactGroupController.get _, ReferencialRouting.CONTACTGROUP_READ, Some(contactGroupController.contactGroupParamsUserReads.getClass), None),
      (contactGroupController.create _, ReferencialRouting.CONTACTGROUP_CREATE, Some(contactGroupController.contactGroupParamsUserReads.getClass), None),
      (contactGroupController.set _, ReferencialRouting.CONTACTGROUP_UPDATE, Some(contactGroupController.contactGroupParamsUserReads.getClass), None),
      (contactGroupController.delete _, ReferencialRouting.CONTACTGROUP_DELETE, Some(contactGroupController.contactGroupParamsUserReads.getClass), None)
    ))

}
