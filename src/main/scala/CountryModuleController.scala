/*
 * Exposes the country referential over RPC: the class hands RPC2 the configuration, the
 * REFERENCIAL_COUNTRY_RPC name, RPC_EXCHANGE and a table that maps six routing keys to
 * CountryController handlers for list-all, lookup by code, count, create, update and delete.
 */
import javax.inject.{Inject, Singleton}

import country.controller.CountryController
import fr.aquasys.daeau.referentials.country.model.Country
import fr.aquasys.rabbitmq.api._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import play.api.Configuration
import play.api.libs.json.JsValue

@Singleton
class CountryModuleController @Inject()(implicit countryController: CountryController,
                                              configuration: Configuration) extends RPC2 {

  /**
   * The table is rebuilt on each call. Lookup by code and delete pass codeRead's runtime class,
   * create and update pass the class of the Country companion object, list-all and count pass
   * None, and options are never set.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration, REFERENCIAL_COUNTRY_RPC, RPC_EXCHANGE,
    List(
      (countryController.getAll, COUNTRY_ALL_READ, None, None),
      (countryController.getByCode, COUNTRY_READ, Some(countryController.codeRead.getClass), None),
      (countryController.getCount, COUNTRY_COUNT_READ, None, None),
      (countryController.create, COUNTRY_CREATE, Some(Country.getClass), None),
      (countryController.update, COUNTRY_UPDATE, Some(Country.getClass), None),
      (countryController.delete, COUNTRY_DELETE, Some(countryController.codeRead.getClass), None)
    )
  )
}
