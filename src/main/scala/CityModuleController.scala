/*
 * Maps city referential operations to RPC routing keys: the overridden initRPC2 returns the
 * configuration, the city RPC constant, the RPC exchange and one tuple per controller method.
 * Every handler must fit one signature, taking a JsValue, a Map of values and two strings and
 * returning a string. Each tuple adds the routing constant, an optional class and options, which
 * are None in every entry.
 */
import city.controller.CityController
import city.model.CityFile
import fr.aquasys.daeau.referentials.city.model.City
import fr.aquasys.rabbitmq.api.RoutingStore._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2}
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.libs.json.JsValue
import sandre.model.ReferentialSandreCode

@Singleton
class CityModuleController @Inject()(implicit cityController: CityController, configuration: Configuration) extends RPC2{

  /**
   * Update, delete and create pass the City companion object's class rather than a reader's class.
   * CSV and XML imports both pass CityFile's class, and count, cedex, purge and history entries
   * pass no class.
   */
  override def initRPC2():(Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) = {(
    configuration,
    REFERENCIAL_CITY_RPC,
    RPC_EXCHANGE,
    Seq((cityController.get, CITY_READ, Some(City.codeRead.getClass), None),
        (cityController.getAll, CITY_ALL_READ, Some(cityController.readgetAllCity().getClass), None),
        (cityController.getCount, CITY_COUNT, None, None),
        (cityController.getCedex, CITY_CEDEX_ALL_READ, None, None),
        (cityController.update, CITY_UPDATE, Some(City.getClass), None),
        (cityController.getCountDelete, CITY_COUNT_DELETE, Some(City.codeRead.getClass), None),
        (cityController.delete, CITY_DELETE, Some(City.getClass), None),
        (cityController.purge, CITY_PURGE, None, None),
        (cityController.replace, CITY_REPLACE, Some(City.replaceIdsRead.getClass), None),
        (cityController.create, CITY_CREATE, Some(City.getClass), None),
        (cityController.synchronise, REFERENTIAL_SYNCHRONISE_CITY, Some(ReferentialSandreCode.fieldUserReads.getClass), None),
        (cityController.getCitiesHisto, CITY_HISTO_ALL_READ, None, None),
        (cityController.uploadCSV, CITY_IMPORT_CSV, Some(CityFile.getClass), None),
        (cityController.uploadXML, CITY_IMPORT_XML, Some(CityFile.getClass), None))
    )
  }
}
